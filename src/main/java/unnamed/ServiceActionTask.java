/*
 * Calls controller.restart, which starts anew only from CONNECTED and otherwise does nothing; the
 * task always answers null.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlService;

/** Starts a connected VPN anew, which applies the current tunnel args (code 3). */
public class ServiceActionTask extends ControllerTask<Void> {

    public ServiceActionTask(VpnControlService service, int unused) {
        super(service);
    }

    @Override
    public Void call() {
        controller.restart();
        return null;
    }
}
