/*
 * Returns the start time of the controller's session, boxed to Long and read on the executor after
 * the calls queued before it.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads when the current session started, 0 while idle (code 15). */
public class LongQueryTask extends ControllerTask<Long> {

    public LongQueryTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public Long call() {
        return controller.session.startTime;
    }
}
