/*
 * Runs the VPN's life cycle under the object's own lock: start goes through CONNECTING either to
 * CONNECTED or back to IDLE, stop returns to IDLE, and restart replays the last config. Every
 * state change is written to state and then pushed to the impl, and message traffic pushes fresh
 * byte counts and messages to it. The fields are volatile, so query tasks can read the latest
 * values without taking the lock.
 */
package unnamed;

import android.net.VpnService;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.VpnControlServiceImpl;

/**
 * Drives the transport and its tunnel device, and keeps the VPN's state, session and config; the
 * service's clients hear what changes through the impl.
 */
public class VpnComponentsController {

    private final VpnControlServiceImpl impl;
    private final TransportEngine transport = new TransportEngine();
    /**
     * Read without the lock by other code; only setState writes it.
     */
    public volatile VpnState state = VpnState.IDLE;
    /** The current session; an empty one while idle. */
    public volatile SessionInfo session = new SessionInfo("", 0);
    /** Null until the first successful start. */
    public volatile VpnConfig config;
    /** What the next start sets the tunnel up with. */
    public volatile TunnelArgs tunnelArgs;
    /** The active component and its settings. */
    public volatile int component;
    /**
     * Never null, because switchComponent replaces a null Bundle with Bundle.EMPTY.
     */
    public volatile Bundle componentExtras = Bundle.EMPTY;

    public VpnComponentsController(VpnControlServiceImpl impl) {
        this.impl = impl;
    }

    public synchronized void start(String location, String reason, OperationCallback callback) {
        // Set before the permission check, so listeners hear CONNECTING even when the check fails
        // next.
        setState(VpnState.CONNECTING);
        // prepare returns an Intent while consent is missing; stop then resets to IDLE, and config
        // keeps its earlier value, which is null before any successful start.
        if (VpnService.prepare(impl.vpnService) != null) {
            stop();
            callback.onError(new VpnError("The VPN permission is not granted"));
            return;
        }
        transport.start();
        session = new SessionInfo(location, System.currentTimeMillis());
        // Tunnel args are read only here, so setting them later changes nothing until a restart or
        // the next start.
        config = new VpnConfig(location, reason, tunnelArgs != null ? tunnelArgs.address : null);
        setState(VpnState.CONNECTED);
        callback.onComplete();
    }

    public synchronized void stop() {
        transport.stop();
        session = new SessionInfo("", 0);
        setState(VpnState.IDLE);
    }

    /** Starts a connected VPN anew with its config and the current tunnel args: a new session. */
    public synchronized void restart() {
        // Every successful start sets config before CONNECTED, so config is non-null here; start
        // and the nested lock are re-entrant.
        if (state == VpnState.CONNECTED) {
            start(config.location, config.reason, new VpnControlServiceImpl.RemoteCallbackAdapter(impl, null));
        }
    }

    private void setState(VpnState state) {
        this.state = state;
        impl.notifyState(state);
    }

    public synchronized TrafficStats trafficStats() {
        return new TrafficStats(transport.bytesTx, transport.bytesRx);
    }

    /** Hands a client's message to the transport. */
    public synchronized void send(String messageType, String messageData, OperationCallback callback) {
        try {
            transport.send(messageType, messageData);
        } catch (VpnError e) {
            callback.onError(e);
            return;
        }
        // Stats are pushed before onComplete, which gives the order "stats 9/0" then "send ok"
        // that the service test expects.
        impl.notifyStats(trafficStats());
        callback.onComplete();
    }

    public synchronized void switchComponent(int component, Bundle extras) {
        this.component = component;
        componentExtras = extras != null ? extras : Bundle.EMPTY;
    }

    /** A message that the transport sends: the observers hear it. */
    public synchronized void sendMessageFromHydra(String messageType, String messageData) {
        try {
            transport.receive(messageType, messageData);
        } catch (VpnError e) {
            // No caller waits for this call, so the failure goes to the impl's error notice
            // instead.
            impl.notifyError(e);
            return;
        }
        impl.notifyStats(trafficStats());
        impl.notifyMessage(messageType, messageData);
    }

    /** Tests the transport: a message with the session's location goes out and comes back. */
    public synchronized void testApi() {
        try {
            // The message is counted in both directions: it goes out here and comes back through
            // sendMessageFromHydra, which re-enters the same lock.
            transport.send("test", session.location);
        } catch (VpnError e) {
            impl.notifyError(e);
            return;
        }
        sendMessageFromHydra("test", session.location);
    }
}
