/*
 * Returns the controller's config field, read on the executor after every call queued before it.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the config of the last successful start (code 24). */
public class ConfigTask extends ControllerTask<VpnConfig> {

    public ConfigTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public VpnConfig call() {
        return controller.config;
    }
}
