/*
 * Builds a removing RegistrationTask over impl.observers; an observer whose binder is absent
 * leaves the map unchanged.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IVpnObserver;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Unregisters an observer (code 10). */
public class RemoveObserverTask extends RegistrationTask<IVpnObserver> {

    public RemoveObserverTask(VpnControlServiceImpl impl, IVpnObserver observer) {
        super(impl.observers, observer, false);
    }
}
