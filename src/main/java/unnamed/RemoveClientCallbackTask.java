/*
 * Builds a removing RegistrationTask over impl.clientCallbacks; removing a callback that was never
 * added leaves the map unchanged.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IClientCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Unregisters a client callback (code 7). */
public class RemoveClientCallbackTask extends RegistrationTask<IClientCallback> {

    public RemoveClientCallbackTask(VpnControlServiceImpl impl, IClientCallback callback) {
        super(impl.clientCallbacks, callback, false);
    }
}
