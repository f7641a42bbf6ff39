/*
 * Answers the controller's current session object; start and stop replace that object rather than
 * changing its fields.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the current session (code 17). */
public class SessionTask extends ControllerTask<SessionInfo> {

    public SessionTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public SessionInfo call() {
        return controller.session;
    }
}
