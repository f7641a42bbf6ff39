package unnamed;

import java.util.ArrayList;

/** Stand-in for the ad service: an ad request. */
public class AdRequestData {

    public final ArrayList<String> testDevices;

    public AdRequestData(AdRequestBuilder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }
}
