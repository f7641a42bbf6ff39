package unnamed;

/** Stand-in for the ad service: native ad options; the stand-in loader reads none of them. */
public class NativeAdOptionsParcel {

    public NativeAdOptionsParcel(Object... options) {
    }
}
