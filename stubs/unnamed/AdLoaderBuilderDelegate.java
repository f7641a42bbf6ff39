package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for the ad service: builds the loader for one ad unit. Its loader answers on the main
 * thread with one ad whose headline names the ad unit, or with a failure for an empty ad unit.
 */
public class AdLoaderBuilderDelegate {

    private final String adUnitId;
    private NativeAdListenerAdapter nativeAdListener;
    private AdListenerAdapter adListener;
    private NativeAdOptionsParcel nativeAdOptions;

    public AdLoaderBuilderDelegate(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerAdapter listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderDelegate build() throws RemoteException {
        Handler main = new Handler(Looper.getMainLooper());
        return request -> main.post(() -> {
            if (adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad("No ad unit id");
            } else {
                nativeAdListener.onNativeAdLoaded(new NativeAdItem("Ad for " + adUnitId));
            }
        });
    }
}
