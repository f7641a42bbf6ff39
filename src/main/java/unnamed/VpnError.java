/*
 * Checked exception carrying a message; the controller passes it to callbacks.
 */
package unnamed;

/** A failed VPN request or operation. */
public class VpnError extends Exception {

    public VpnError(String message) {
        super(message);
    }
}
