package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the ad service: the switch that allows background loads, on unless turned off. */
public class BackgroundLoadSwitch {

    public static final AtomicBoolean enabled = new AtomicBoolean(true);
}
