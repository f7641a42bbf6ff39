/*
 * VpnControl.fetchState calls onSuccess with a VpnConnectionState, or onFailure.
 */
package unnamed;

/** Hears the outcome of an SDK request. */
public interface StateCallback {

    void onSuccess(Object result);

    void onFailure(VpnError error);
}
