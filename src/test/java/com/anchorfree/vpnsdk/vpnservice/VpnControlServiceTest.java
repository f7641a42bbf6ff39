/*
 * Binds the real VPN service under Robolectric and talks to it through the generated Proxy, using
 * raw transact calls for codes the Proxy lacks. Every callback is recorded in one list, and each
 * test asserts that list's exact contents. setUp binds afresh for each test. Tests start the VPN
 * with a chosen permission result, then read the state, session, config and traffic back through
 * the same Proxy.
 */
package com.anchorfree.vpnsdk.vpnservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.TrafficStats;
import unnamed.TunnelArgs;
import unnamed.VpnState;

/** Drives the real VPN service through IVpnControlService.Proxy, bound as the app binds it. */
@RunWith(RobolectricTestRunner.class)
public class VpnControlServiceTest {

    /**
     * Holds the text of every callback in arrival order; assertions compare the whole list, so an
     * extra or reordered notice fails the test.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private IVpnControlService vpn;

    /** Binds the VPN service as the app's start does and answers its Proxy. */
    public static IVpnControlService bind() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous connection hand the binder out.
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent(app, VpnControlService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Idling the main looper delivers onServiceConnected; without this, bound[0] would still
        // be null.
        shadowOf(Looper.getMainLooper()).idle();
        return new IVpnControlService.Stub.Proxy(bound[0]);
    }

    @Before
    public void setUp() {
        vpn = bind();
    }

    private IRemoteCallback.Stub callback(String name) {
        return new IRemoteCallback.Stub() {
            @Override
            public void onSuccess() {
                heard.add(name + " ok");
            }

            @Override
            public void onError(String message) {
                heard.add(name + " " + message);
            }
        };
    }

    private IVpnListener.Stub listener(String name) {
        return new IVpnListener.Stub() {
            @Override
            public void vpnStateChanged(VpnState state) {
                heard.add(name + " " + state);
            }
        };
    }

    private IVpnObserver.Stub observer() {
        return new IVpnObserver.Stub() {
            @Override
            public void onMessage(String messageType, String messageData) {
                heard.add("observer " + messageType + ":" + messageData);
            }
        };
    }

    private IClientCallback.Stub clientCallback() {
        return new IClientCallback.Stub() {
            @Override
            public void onError(String message) {
                heard.add("client " + message);
            }
        };
    }

    /** Starts the VPN and waits for its outcome. */
    private void start(String location, boolean permitted) throws RemoteException {
        // A null prepare result grants the permission; any Intent makes the start report that the
        // permission is not granted.
        ShadowVpnService.setPrepareResult(permitted ? null : new Intent());
        vpn.startVpn(location, "user", null, null, callback("start"));
        // The returned session is discarded; the outcome is read from heard and from the state.
        vpn.getSession();
    }

    /** Sends a code that no Proxy method sends, in the layout that the Stub reads. */
    private Parcel transact(int code, Consumer<Parcel> arguments) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token must match the descriptor the Stub checks before it reads the arguments.
        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
        arguments.accept(data);
        vpn.asBinder().transact(code, data, reply, 0);
        // Rethrows any exception the service wrote into the reply, so a failing code fails the
        // test.
        reply.readException();
        return reply;
    }

    @Test
    public void startAndStopAreHeardByRegisteredListenersOnly() throws RemoteException {
        IVpnListener.Stub gone = listener("gone");
        vpn.addListener(listener("listener"));
        vpn.addListener(gone);
        // gone is removed before the start, so it never appears in heard.
        vpn.removeListener(gone);

        start("de", true);
        assertEquals(VpnState.CONNECTED, vpn.getState());
        vpn.stopVpn();

        assertEquals(VpnState.IDLE, vpn.getState());
        // start calls setState before callback.onComplete, so "listener CONNECTED" comes before
        // "start ok".
        assertEquals(Arrays.asList("listener CONNECTING", "listener CONNECTED", "start ok", "listener IDLE"), heard);
    }

    @Test
    public void configAndSessionFollowSuccessfulStarts() throws RemoteException {
        assertNull(vpn.getConfig());
        assertEquals("", vpn.getSession().location);

        // A denied start: no listener is registered, only the callback's error is heard, and
        // config stays null.
        start("nl", false);
        assertEquals(Arrays.asList("start The VPN permission is not granted"), heard);
        assertEquals(VpnState.IDLE, vpn.getState());
        assertNull(vpn.getConfig());

        start("jp", true);
        assertEquals("jp", vpn.getConfig().location);
        assertEquals("user", vpn.getConfig().reason);
        // Code 23 answers the session location.
        assertEquals("jp", transact(23, data -> { }).readString());
        // Code 15 answers the session start time as a long.
        assertEquals(vpn.getSession().startTime, transact(15, data -> { }).readLong());
    }

    @Test
    public void messagesCountTrafficAndReachObservers() throws RemoteException {
        IVpnObserver.Stub observer = observer();
        IStatsCallback.Stub stats = new IStatsCallback.Stub() {
            @Override
            public void onTrafficUpdate(long bytesTx, long bytesRx) {
                heard.add("stats " + bytesTx + "/" + bytesRx);
            }
        };
        vpn.addObserver(observer);
        vpn.addStatsCallback(stats);
        start("us", true);

        vpn.sendMessage("ping", "hello", null, callback("send"));
        vpn.getSession();
        transact(26, data -> {
            data.writeString("pong");
            data.writeString("world!");
        });
        transact(27, data -> { });
        // Both are removed before the last message, so none of its stats or text reaches heard.
        vpn.removeObserver(observer);
        vpn.removeStatsCallback(stats);
        transact(26, data -> {
            data.writeString("late");
            data.writeString("");
        });

        TrafficStats traffic = vpn.getTrafficStats();
        // Sent bytes: ping plus hello is 4+5=9, and code 27's message of type test with data us
        // adds 4+2=6.
        assertEquals(9 + 6, traffic.bytesTx);
        // Received bytes: pong plus world! is 4+6=10, the looped-back test message adds 6, and
        // late with empty data adds 4.
        assertEquals(10 + 6 + 4, traffic.bytesRx);
        // "stats 15/16" comes from code 27, whose send of 6 and loop-back of 6 come before
        // "observer test:us"; nothing from late is heard.
        assertEquals(Arrays.asList("start ok", "stats 9/0", "send ok", "stats 9/10", "observer pong:world!",
                "stats 15/16", "observer test:us"), heard);
    }

    @Test
    public void errorsThatNoCallWaitsForReachClientCallbacks() throws RemoteException {
        IClientCallback.Stub client = clientCallback();
        vpn.addClientCallback(client);

        // No start has happened yet, so this fails with a not-running error; no call waits for it,
        // so the client callback hears it.
        transact(26, data -> {
            data.writeString("pong");
            data.writeString("");
        });
        // With a null callback, the failed send's error also goes to the client callback.
        vpn.sendMessage("ping", "", null, null);
        start("ca", true);
        // Code 21 revokes the VPN and leaves it IDLE.
        transact(21, data -> { });
        vpn.removeClientCallback(client);
        // The client callback has been removed, so it does not hear this call's outcome.
        transact(27, data -> { });

        assertEquals(VpnState.IDLE, vpn.getState());
        assertEquals(Arrays.asList("client The transport is not running", "client The transport is not running",
                "start ok", "client The VPN permission was revoked"), heard);
    }

    @Test
    public void tunnelArgsApplyWhenTheVpnStartsAnew() throws RemoteException {
        start("sg", true);
        long firstSession = vpn.getSession().startTime;
        transact(1, data -> {
            // The 1 marks a non-null Parcelable in the layout the Stub reads, and the args follow
            // it.
            data.writeInt(1);
            new TunnelArgs("tunnel-b").writeToParcel(data, 0);
        });
        // The current config was built at start, before these args were set.
        assertNull(vpn.getConfig().tunnelAddress);

        // Code 3 restarts the connected VPN, which rebuilds config from the stored args.
        transact(3, data -> { });

        assertEquals("tunnel-b", vpn.getConfig().tunnelAddress);
        assertEquals("sg", vpn.getSession().location);
        // Greater or equal, since the clock may not advance between the two starts.
        assertTrue(vpn.getSession().startTime >= firstSession);
    }

    @Test
    public void switchedComponentAndItsSettingsAreReadBack() throws RemoteException {
        Bundle extras = new Bundle();
        extras.putInt("mtu", 1400);
        transact(25, data -> {
            // Component 3, then the non-null marker and the Bundle.
            data.writeInt(3);
            data.writeInt(1);
            extras.writeToParcel(data, 0);
        });

        // Code 20 answers the component; code 19 answers the int stored under the given extras
        // key.
        assertEquals(3, transact(20, data -> { }).readInt());
        assertEquals(1400, transact(19, data -> data.writeString("mtu")).readInt());
    }

    @Test
    public void agentsAttachAndDetach() throws RemoteException {
        IRemoteCallback.Stub agent = callback("agent");
        vpn.attachAgent("probe", agent);
        // The cast works because the Proxy here wraps the service's own impl object.
        VpnControlServiceImpl impl = (VpnControlServiceImpl) vpn.asBinder();
        vpn.getSession();
        // attachAgent stores the agent under its name and reports success through it.
        assertEquals(agent, impl.agents.get("probe"));
        assertEquals(Arrays.asList("agent ok"), heard);

        // Code 18 removes every agent whose value is this binder.
        transact(18, data -> data.writeStrongBinder(agent));

        vpn.getSession();
        assertTrue(impl.agents.isEmpty());
    }
}
