/*
 * Calls onRevoke on the given service; the service test shows this leaves the VPN IDLE and reports
 * the revocation to client callbacks.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlService;

/** Revokes the VPN as the system does, through the service's onRevoke (code 21). */
public class ServiceCallTask implements Runnable {

    private final VpnControlService service;

    public ServiceCallTask(VpnControlService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.onRevoke();
    }
}
