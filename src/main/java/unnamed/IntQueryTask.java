/*
 * Returns the controller's component field, boxed to Integer and read on the service executor in
 * call order.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the index of the active component (code 20). */
public class IntQueryTask extends ControllerTask<Integer> {

    public IntQueryTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public Integer call() {
        return controller.component;
    }
}
