package unnamed;

/** Stand-in for the ad service: hands loaded native ads to the app's listener. */
public class NativeAdListenerAdapter {

    private final NativeAdLoadedListener listener;

    public NativeAdListenerAdapter(NativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(NativeAdItem ad) {
        listener.onNativeAdLoaded(ad);
    }
}
