package unnamed;

/** Stand-in for the ad service: a loaded native ad. */
public class NativeAdItem {

    public final String headline;

    public NativeAdItem(String headline) {
        this.headline = headline;
    }
}
