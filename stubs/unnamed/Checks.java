package unnamed;

/** Stand-in for the ad service: its argument checks. */
public class Checks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
