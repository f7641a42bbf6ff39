package unnamed;

/** Stand-in for the ad service: hands ad events to the app's listener. */
public class AdListenerAdapter {

    private final NativeAdEventListener listener;

    public AdListenerAdapter(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(String reason) {
        listener.onAdFailedToLoad(reason);
    }
}
