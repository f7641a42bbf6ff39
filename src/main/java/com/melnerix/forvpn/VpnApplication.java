/*
 * Runs once per app process and registers the SDK instance before the bind, so the instance is
 * already in VpnSdk.instances when VpnControl.bind runs.
 */
package com.melnerix.forvpn;

import android.app.Application;

import com.anchorfree.sdk.BackendServer;
import com.anchorfree.sdk.VpnSdk;

import unnamed.VpnControl;

/** The app's start: registers the SDK instance as [vpnAccess] and binds the VPN service. */
public class VpnApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new VpnSdk("[vpnAccess]", new BackendServer());
        VpnControl.bind(this);
    }
}
