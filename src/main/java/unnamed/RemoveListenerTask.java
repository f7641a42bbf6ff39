/*
 * Builds a removing RegistrationTask over impl.listeners; a listener whose binder is absent leaves
 * the map unchanged.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IVpnListener;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Unregisters a listener (code 8). */
public class RemoveListenerTask extends RegistrationTask<IVpnListener> {

    public RemoveListenerTask(VpnControlServiceImpl impl, IVpnListener listener, int unused) {
        super(impl.listeners, listener, false);
    }
}
