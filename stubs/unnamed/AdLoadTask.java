package unnamed;

import android.os.RemoteException;

/** Stand-in for the ad service: one ad load, run on the background executor. */
public class AdLoadTask implements Runnable {

    private final NativeAdLoader loader;
    private final AdRequestData request;

    public AdLoadTask(NativeAdLoader loader, AdRequestData request, int unused) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.delegate.loadAd(loader.requestMapper.map(loader.context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
