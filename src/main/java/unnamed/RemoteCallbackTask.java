/*
 * When run, deletes from impl.agents every entry whose value equals the callback's binder,
 * whatever name it was attached under.
 */
package unnamed;

import android.os.IBinder;

import com.anchorfree.vpnsdk.vpnservice.IRemoteCallback;
import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

import java.util.Objects;

/** Detaches every agent attached with this callback (code 18). */
public class RemoteCallbackTask implements Runnable {

    private final VpnControlServiceImpl impl;
    private final IRemoteCallback callback;

    public RemoteCallbackTask(VpnControlServiceImpl impl, IRemoteCallback callback, int unused) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null callback gives a null binder, so only entries holding null are removed.
        IBinder binder = callback != null ? callback.asBinder() : null;
        impl.agents.values().removeIf(agent -> Objects.equals(agent, binder));
    }
}
