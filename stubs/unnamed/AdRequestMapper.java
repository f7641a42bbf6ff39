package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ad service: turns an ad request into the bundle that a loader takes. */
public class AdRequestMapper {

    public static final AdRequestMapper instance = new AdRequestMapper();

    public Bundle map(Context context, AdRequestData request) {
        Bundle bundle = new Bundle();
        bundle.putString("package", context.getPackageName());
        bundle.putStringArrayList("testDevices", request.testDevices);
        return bundle;
    }
}
