package unnamed;

import android.util.Log;

/** Stand-in for the ad service: its log. */
public class AdLog {

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
