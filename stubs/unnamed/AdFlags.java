package unnamed;

import android.content.Context;

/** Stand-in for the ad service: reads its flags from the app's "ad_flags" preferences. */
public class AdFlags {

    public static final String backgroundLoad = "backgroundLoad";

    public static void initialize(Context context) {
        boolean enabled = context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE).getBoolean(backgroundLoad, false);
        AdSettings.instance.flags.put(backgroundLoad, enabled);
    }
}
