package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * Stand-in for the VPN transport engine and its tunnel device, which carry the packets on a phone:
 * it starts, stops, carries the messages it is handed while it runs and counts their bytes.
 */
public class TransportEngine {

    private boolean running;
    public long bytesTx;
    public long bytesRx;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void send(String messageType, String messageData) throws VpnError {
        bytesTx += carry(messageType, messageData);
    }

    public void receive(String messageType, String messageData) throws VpnError {
        bytesRx += carry(messageType, messageData);
    }

    private int carry(String messageType, String messageData) throws VpnError {
        if (!running) {
            throw new VpnError("The transport is not running");
        }
        return (Objects.toString(messageType, "") + Objects.toString(messageData, "")).getBytes(StandardCharsets.UTF_8).length;
    }
}
