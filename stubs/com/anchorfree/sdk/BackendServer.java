package com.anchorfree.sdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import unnamed.StateCallback;
import unnamed.VpnError;

/**
 * Stand-in for the VPN provider's backend server: answers the regions read from a data file, one
 * region a line (stubs/regions.txt, or the file that the system property forvpn.regions names).
 */
public class BackendServer {

    public void fetchRegions(StateCallback callback) {
        String path = System.getProperty("forvpn.regions", "stubs/regions.txt");
        List<String> regions;
        try {
            regions = Files.readAllLines(Paths.get(path));
        } catch (IOException e) {
            callback.onFailure(new VpnError("Cannot read regions from " + path + ": " + e));
            return;
        }
        if (regions.isEmpty()) {
            callback.onFailure(new VpnError("No regions in " + path));
        } else {
            callback.onSuccess(regions);
        }
    }
}
