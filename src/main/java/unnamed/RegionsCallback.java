/*
 * Receives the result of a region request as a StateCallback and updates ServerActivity. On
 * success it fills the region adapter and swaps the progress indicator for the list; on failure it
 * only hides the indicator and logs the error.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.melnerix.forvpn.vpn.ServerActivity;

import java.util.List;

/** Shows the regions that the SDK answers on ServerActivity, or logs its failure. */
public class RegionsCallback implements StateCallback {

    private final ServerActivity activity;

    public RegionsCallback(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object regions) {
        // The result must be a List of String: a non-List fails at this cast, but wrong elements
        // fail only when a row is bound.
        activity.regionAdapter.setRegions((List<String>) regions);
        activity.regionsProgress.setVisibility(View.GONE);
        activity.regionsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(VpnError error) {
        // The list's visibility is left as it was on failure.
        activity.regionsProgress.setVisibility(View.GONE);
        Log.e("RegionsCallback", "Cannot load regions", error);
    }
}
