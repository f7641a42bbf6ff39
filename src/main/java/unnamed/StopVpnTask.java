/*
 * controller.stop halts the transport, empties the session and sets IDLE, even when already idle.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlService;

/** Stops the VPN (code 2). */
public class StopVpnTask extends ControllerTask<Void> {

    public StopVpnTask(VpnControlService service) {
        super(service);
    }

    @Override
    public Void call() {
        controller.stop();
        return null;
    }
}
