/*
 * Adds a listener to VpnControlServiceImpl.listeners by passing that map and the listener to
 * RegistrationTask on the service executor.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IVpnListener;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Registers a listener, which hears every state change (code 12). */
public class AddListenerTask extends RegistrationTask<IVpnListener> {

    public AddListenerTask(VpnControlServiceImpl impl, IVpnListener listener, int unused) {
        super(impl.listeners, listener, true);
    }
}
