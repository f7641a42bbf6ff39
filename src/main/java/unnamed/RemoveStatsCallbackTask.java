/*
 * Builds a removing RegistrationTask over impl.statsCallbacks; a callback whose binder is absent
 * leaves the map unchanged.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IStatsCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Unregisters a stats callback (code 9). */
public class RemoveStatsCallbackTask extends RegistrationTask<IStatsCallback> {

    public RemoveStatsCallbackTask(VpnControlServiceImpl impl, IStatsCallback callback, int unused) {
        super(impl.statsCallbacks, callback, false);
    }
}
