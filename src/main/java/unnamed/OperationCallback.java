/*
 * The callback through which the service's operations report success or a VpnError; EMPTY ignores
 * both.
 */
package unnamed;

/** Hears the outcome of one operation of the VPN service. */
public interface OperationCallback {

    /** For a caller that waits for nothing. */
    OperationCallback EMPTY = new OperationCallback() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(VpnError error) {
        }
    };

    void onComplete();

    void onError(VpnError error);
}
