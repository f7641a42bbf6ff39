package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the ad service: its flags by key. */
public class AdSettings {

    public static final AdSettings instance = new AdSettings();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();
}
