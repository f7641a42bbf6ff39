/*
 * Returns componentExtras.getInt(key) from the components controller, boxed to Integer and run on
 * the service executor after the calls queued before it.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the active component's int setting under key (code 19). */
public class IntLookupTask extends ControllerTask<Integer> {

    private final String key;

    public IntLookupTask(VpnControlServiceImpl impl, String key, int unused) {
        super(impl.vpnService);
        this.key = key;
    }

    @Override
    public Integer call() {
        return controller.componentExtras.getInt(key);
    }
}
