/*
 * Runs on the service executor: it stores the callback's binder under the agent name, or null when
 * there is no callback, and then reports completion through outcome.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.IRemoteCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Attaches an agent under its name, with its callback, and tells the outcome (code 5). */
public class AttachAgentTask implements Runnable {

    private final VpnControlServiceImpl impl;
    private final String name;
    private final OperationCallback outcome;
    private final IRemoteCallback callback;

    public AttachAgentTask(VpnControlServiceImpl impl, String name, OperationCallback outcome, IRemoteCallback callback) {
        this.impl = impl;
        this.name = name;
        this.outcome = outcome;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An existing name is overwritten, so attaching again replaces the earlier binder.
        impl.agents.put(name, callback != null ? callback.asBinder() : null);
        // Completion is reported only after the put, so the caller hears of success once the agent
        // is stored.
        outcome.onComplete();
    }
}
