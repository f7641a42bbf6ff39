package com.anchorfree.sdk;

import java.util.HashMap;
import java.util.Map;

/** The VPN SDK instance; each registers itself under its name. */
public class f0 {

    public static final Map<String, f0> a = new HashMap<>();

    private final BackendServer backend;

    public f0(String name, BackendServer backend) {
        this.backend = backend;
        a.put(name, this);
    }

    public BackendServer b() {
        return backend;
    }
}
