/*
 * Answers a fresh snapshot from controller.trafficStats, so later traffic does not alter an answer
 * already returned.
 */
package unnamed;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/** Reads the transport's byte counts (code 16). */
public class TrafficStatsTask extends ControllerTask<TrafficStats> {

    public TrafficStatsTask(VpnControlServiceImpl impl, int unused) {
        super(impl.vpnService);
    }

    @Override
    public TrafficStats call() {
        return controller.trafficStats();
    }
}
