/*
 * Keeps one backend server per instance and publishes every constructed instance in a shared
 * static map keyed by name.
 */
package com.anchorfree.sdk;

import java.util.HashMap;
import java.util.Map;

/** The VPN SDK instance; each registers itself under its name. */
public class VpnSdk {

    public static final Map<String, VpnSdk> instances = new HashMap<>();

    private final BackendServer backend;

    public VpnSdk(String name, BackendServer backend) {
        this.backend = backend;
        // A duplicate name replaces the earlier entry.
        instances.put(name, this);
    }

    public BackendServer getBackend() {
        return backend;
    }
}
