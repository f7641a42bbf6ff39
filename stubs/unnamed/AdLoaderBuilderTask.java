package unnamed;

import android.content.Context;

/** Stand-in for the ad service: makes the loader builder for an ad unit. */
public class AdLoaderBuilderTask {

    private final String adUnitId;

    public AdLoaderBuilderTask(AdClientApi clientApi, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object execute(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate(adUnitId);
    }
}
