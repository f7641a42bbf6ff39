/*
 * Holds one static Proxy to the VPN service and answers state requests through it. bind clears the
 * Proxy and asks the system to connect. Until onServiceConnected sets a new Proxy, fetchState puts
 * callbacks into waiting; on connection each one is answered in arrival order, and then the list
 * is emptied. A disconnect clears the Proxy again, so later requests wait for the next connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.anchorfree.vpnsdk.vpnservice.IVpnControlService;
import com.anchorfree.vpnsdk.vpnservice.VpnControlService;

import java.util.ArrayList;
import java.util.List;

/** The app's binding to the VPN service; requests made before it is bound wait for it. */
public class VpnControl {

    private static IVpnControlService service;
    private static final List<StateCallback> waiting = new ArrayList<>();

    public static void bind(Context context) {
        service = null;
        context.bindService(new Intent(context, VpnControlService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = new IVpnControlService.Stub.Proxy(binder);
                for (StateCallback callback : waiting) {
                    fetchState(callback);
                }
                waiting.clear();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static void fetchState(StateCallback callback) {
        if (service == null) {
            waiting.add(callback);
            return;
        }
        VpnConnectionState state;
        try {
            // Maps by ordinal: VpnState IDLE has ordinal 2, which selects VpnConnectionState IDLE.
            state = VpnConnectionState.values()[service.getState().ordinal()];
        } catch (Exception e) {
            callback.onFailure(new VpnError("Cannot read the VPN state: " + e));
            return;
        }
        callback.onSuccess(state);
    }
}
