package unnamed;

import android.os.Bundle;

/** Stand-in for the ad service: the fallback loader, which loads nothing. */
public class StubAdLoader implements AdLoaderDelegate {

    public StubAdLoader(StubAdLoaderBuilder builder) {
    }

    @Override
    public void loadAd(Bundle request) {
    }
}
