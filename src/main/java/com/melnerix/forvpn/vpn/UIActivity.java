package com.melnerix.forvpn.vpn;

import com.anchorfree.sdk.VpnSdk;

import unnamed.BaseActivity;

/** Holds the SDK instance that the app's start creates. */
public abstract class UIActivity extends BaseActivity {

    public static VpnSdk vpnSdk;
}
