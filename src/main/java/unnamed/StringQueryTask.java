/*
 * Answers controller.session.location: the location of the last successful start, or "" after stop
 * or before any start.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the current session's location, empty while idle (code 23). */
public class StringQueryTask extends ControllerTask<String> {

    public StringQueryTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public String call() {
        return controller.session.location;
    }
}
