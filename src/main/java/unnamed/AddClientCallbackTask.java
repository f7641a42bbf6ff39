/*
 * Adds a client callback to VpnControlServiceImpl.clientCallbacks by passing that map and the
 * callback to RegistrationTask, which runs on the service executor.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IClientCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Registers a client callback, which hears the errors that no call waits for (code 11). */
public class AddClientCallbackTask extends RegistrationTask<IClientCallback> {

    public AddClientCallbackTask(VpnControlServiceImpl impl, IClientCallback callback, int unused) {
        super(impl.clientCallbacks, callback, true);
    }
}
