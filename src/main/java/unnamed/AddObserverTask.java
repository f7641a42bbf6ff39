/*
 * Adds an observer to VpnControlServiceImpl.observers by passing that map and the observer to
 * RegistrationTask, run on the service executor.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IVpnObserver;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Registers an observer, which hears each message that the transport sends (code 6). */
public class AddObserverTask extends RegistrationTask<IVpnObserver> {

    public AddObserverTask(VpnControlServiceImpl impl, IVpnObserver observer, int unused) {
        super(impl.observers, observer, true);
    }
}
