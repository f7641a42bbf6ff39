/*
 * Stores a loaded ad in the activity's nativeAd field and replaces the container's content with
 * one new TextView that holds the ad headline.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnerix.forvpn.vpn.ServerActivity;

/** Keeps the loaded native ad on ServerActivity and shows its headline in the ad container. */
public class NativeAdLoadedListener {

    private final ServerActivity activity;
    private final FrameLayout container;

    public NativeAdLoadedListener(ServerActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void onNativeAdLoaded(NativeAdItem ad) {
        activity.nativeAd = ad;
        TextView headline = new TextView(activity);
        headline.setText(ad.headline);
        // Clearing first means a second loaded ad replaces the earlier headline instead of
        // stacking below it.
        container.removeAllViews();
        container.addView(headline);
    }
}
