/*
 * When a native ad fails to load, logs the reason as a warning and hides the activity's
 * nativeMediaLayout with GONE, so the area takes no layout space.
 */
package unnamed;

import android.view.View;

import com.melnerix.forvpn.vpn.ServerActivity;

/** Hides the native ad area of ServerActivity when no ad could be loaded. */
public class NativeAdEventListener {

    private final ServerActivity activity;

    public NativeAdEventListener(ServerActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(String reason) {
        AdLog.warn("Native ad failed to load: " + reason, null);
        activity.nativeMediaLayout.setVisibility(View.GONE);
    }
}
