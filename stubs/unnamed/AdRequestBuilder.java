package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service: what an ad request is built from. */
public class AdRequestBuilder {

    public final List<String> testDevices = new ArrayList<>();
}
