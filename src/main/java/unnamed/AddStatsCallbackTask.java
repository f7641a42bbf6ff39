/*
 * Adds a stats callback to VpnControlServiceImpl.statsCallbacks by passing that map and the
 * callback to RegistrationTask on the service executor.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IStatsCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Registers a stats callback, which hears the byte counts when they change (code 13). */
public class AddStatsCallbackTask extends RegistrationTask<IStatsCallback> {

    public AddStatsCallbackTask(VpnControlServiceImpl impl, IStatsCallback callback) {
        super(impl.statsCallbacks, callback, true);
    }
}
