/*
 * Runs as the Android VPN service. In onCreate it builds its binder implementation and then the
 * components controller from it. It returns that binder to every bind, and when the VPN permission
 * is revoked it stops the controller before telling the client callbacks why.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import unnamed.VpnComponentsController;
import unnamed.VpnError;

/** The VPN service: hands out its control binder and holds the components that carry the VPN. */
public class VpnControlService extends VpnService {

    public VpnComponentsController vpnComponentsController;
    private VpnControlServiceImpl impl;

    @Override
    public void onCreate() {
        super.onCreate();
        // impl comes first because the controller is constructed from it.
        impl = new VpnControlServiceImpl(this);
        vpnComponentsController = new VpnComponentsController(impl);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return impl;
    }

    /** The VPN permission was taken back: the VPN stops and the client callbacks hear why. */
    @Override
    public void onRevoke() {
        // Called directly on this thread rather than through impl's executor.
        vpnComponentsController.stop();
        impl.notifyError(new VpnError("The VPN permission was revoked"));
    }
}
