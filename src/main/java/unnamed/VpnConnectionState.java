/*
 * VpnControl maps VpnState by ordinal, so these constants must stay in the same order.
 */
package unnamed;

/** The VPN state as the app sees it, in the order of the service's VpnState. */
public enum VpnConnectionState {
    UNKNOWN,
    CONNECTED,
    IDLE,
    CONNECTING
}
