/*
 * Only stores the args on the controller; the current config keeps its old tunnelAddress until a
 * restart or the next start reads them.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Sets what the next start sets the tunnel up with (code 1). */
public class TunnelArgsTask extends ControllerTask<Void> {

    private final TunnelArgs args;

    public TunnelArgsTask(VpnControlServiceImpl impl, TunnelArgs args) {
        super(impl.vpnService);
        this.args = args;
    }

    @Override
    public Void call() {
        controller.tunnelArgs = args;
        return null;
    }
}
