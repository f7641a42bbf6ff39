/*
 * Serves the VPN control binder inside the VPN service. Each incoming call becomes a task on a
 * single-thread executor, so work that reads or changes the components controller or the client
 * maps runs one call after another, in arrival order. Registration and query calls block the
 * binder thread until their task ends, while start, attach and send return at once and report
 * later through a RemoteCallbackAdapter. The notify methods fan events out to the four client maps
 * and drop clients whose process has died.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import unnamed.AddClientCallbackTask;
import unnamed.AddListenerTask;
import unnamed.AddObserverTask;
import unnamed.AddStatsCallbackTask;
import unnamed.AttachAgentTask;
import unnamed.ConfigTask;
import unnamed.OperationCallback;
import unnamed.RemoveClientCallbackTask;
import unnamed.RemoveListenerTask;
import unnamed.RemoveObserverTask;
import unnamed.RemoveStatsCallbackTask;
import unnamed.SessionInfo;
import unnamed.SessionTask;
import unnamed.StartOptions;
import unnamed.StopVpnTask;
import unnamed.TrafficStats;
import unnamed.TrafficStatsTask;
import unnamed.VpnConfig;
import unnamed.VpnError;
import unnamed.VpnState;

/**
 * The VPN service's side of IVpnControlService: runs each call as a task on its executor, one at a
 * time, and keeps the clients that registered for its events.
 */
public class VpnControlServiceImpl extends IVpnControlService.Stub {

    /** How long a query waits for its task. */
    private static final long QUERY_TIMEOUT_SECONDS = 30;

    /**
     * With one worker thread tasks never overlap, and a slow task delays every call queued behind
     * it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final VpnControlService vpnService;
    /**
     * tell removes dead clients by client.asBinder(), so entries must be keyed by that binder; a
     * ConcurrentHashMap lets the notify methods iterate while tasks add or remove entries.
     */
    public final Map<IBinder, IVpnListener> listeners = new ConcurrentHashMap<>();
    public final Map<IBinder, IVpnObserver> observers = new ConcurrentHashMap<>();
    public final Map<IBinder, IStatsCallback> statsCallbacks = new ConcurrentHashMap<>();
    public final Map<IBinder, IClientCallback> clientCallbacks = new ConcurrentHashMap<>();
    /** Attached agents by name, each with the binder of its callback (null without one). */
    public final Map<String, IBinder> agents = new HashMap<>();

    public VpnControlServiceImpl(VpnControlService vpnService) {
        this.vpnService = vpnService;
    }

    /** Waits for a task that changes the service, however long it takes. */
    public <T> T waitFor(Future<T> future) {
        // Long.MAX_VALUE seconds is in effect no limit, so the call blocks until its task finishes
        // or fails.
        return get(future, Long.MAX_VALUE);
    }

    /** Waits for a query, at most QUERY_TIMEOUT_SECONDS. */
    public <T> T await(Future<T> future) {
        return get(future, QUERY_TIMEOUT_SECONDS);
    }

    private static <T> T get(Future<T> future, long seconds) {
        try {
            // A timeout, an interruption or an exception thrown by the task all come out as
            // IllegalStateException with the cause attached; a timed-out task is not cancelled and
            // may still run later.
            return future.get(seconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("VPN service task failed", e);
        }
    }

    public void notifyState(VpnState state) {
        // Runs on whichever thread reports the change, not on the executor.
        tell(listeners, listener -> listener.vpnStateChanged(state));
    }

    public void notifyStats(TrafficStats stats) {
        // Only the two byte counts cross the binder, not the TrafficStats object.
        tell(statsCallbacks, callback -> callback.onTrafficUpdate(stats.bytesTx, stats.bytesRx));
    }

    public void notifyMessage(String messageType, String messageData) {
        tell(observers, observer -> observer.onMessage(messageType, messageData));
    }

    /** An error that no call is waiting for goes to the client callbacks. */
    public void notifyError(VpnError error) {
        tell(clientCallbacks, callback -> callback.onError(error.getMessage()));
    }

    private interface ClientCall<T> {
        void on(T client) throws RemoteException;
    }

    /** Calls each client; one whose process has gone is dropped. */
    private static <T extends IInterface> void tell(Map<IBinder, T> clients, ClientCall<T> call) {
        // ConcurrentHashMap iterators tolerate the removal below, so one dead client does not stop
        // delivery to the rest; an exception other than RemoteException escapes and ends the loop.
        for (T client : clients.values()) {
            try {
                call.on(client);
            } catch (RemoteException gone) {
                clients.remove(client.asBinder());
            }
        }
    }

    @Override
    public void addClientCallback(IClientCallback callback) {
        // Blocks until the client is registered, so an error reported after this returns already
        // reaches it.
        waitFor(executor.submit(new AddClientCallbackTask(this, callback, 1)));
    }

    @Override
    public void addObserver(IVpnObserver observer) {
        waitFor(executor.submit(new AddObserverTask(this, observer, 0)));
    }

    @Override
    public void addListener(IVpnListener listener) {
        waitFor(executor.submit(new AddListenerTask(this, listener, 1)));
    }

    @Override
    public void removeListener(IVpnListener listener) {
        waitFor(executor.submit(new RemoveListenerTask(this, listener, 1)));
    }

    @Override
    public TrafficStats getTrafficStats() {
        // The task queues behind earlier calls, so the 30-second limit also covers their run time.
        return await(executor.submit(new TrafficStatsTask(this, 1)));
    }

    @Override
    public VpnConfig getConfig() {
        // Unlike the other queries, this one waits with no limit.
        return waitFor(executor.submit(new ConfigTask(this, 2)));
    }

    @Override
    public void startVpn(String location, String reason, StartOptions options, Bundle bundle, IRemoteCallback callback) {
        // Returns before the VPN starts, and the caller learns the outcome only through callback.
        OperationCallback outcome = new RemoteCallbackAdapter(this, callback);
        // The lambda reads vpnComponentsController when it runs, not when it is queued, and
        // nothing waits on its result.
        executor.execute(() -> vpnService.vpnComponentsController.start(location, reason, outcome));
    }

    @Override
    public void removeClientCallback(IClientCallback callback) {
        waitFor(executor.submit(new RemoveClientCallbackTask(this, callback)));
    }

    @Override
    public void attachAgent(String name, IRemoteCallback callback) {
        // Without a callback the outcome is dropped by OperationCallback.EMPTY, and the agent is
        // stored with a null binder.
        OperationCallback outcome = callback != null ? new RemoteCallbackAdapter(this, callback) : OperationCallback.EMPTY;
        // Runs on the executor, so the puts into the non-concurrent agents map all happen on that
        // one thread.
        executor.execute(new AttachAgentTask(this, name, outcome, callback));
    }

    @Override
    public SessionInfo getSession() {
        return await(executor.submit(new SessionTask(this, 2)));
    }

    @Override
    public void stopVpn() {
        // Returns only after the stop task has run, however long that takes.
        waitFor(executor.submit(new StopVpnTask(vpnService)));
    }

    @Override
    public VpnState getState() {
        // Read directly, without the executor, so it answers at once even while tasks are queued,
        // and may show a state that a queued call is about to change.
        return vpnService.vpnComponentsController.state;
    }

    @Override
    public boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) {
        // A null descriptor returns false without calling protect; otherwise VpnService.protect
        // keeps this socket's traffic out of the VPN tunnel.
        return parcelFileDescriptor != null && vpnService.protect(parcelFileDescriptor.getFd());
    }

    @Override
    public void removeObserver(IVpnObserver observer) {
        waitFor(executor.submit(new RemoveObserverTask(this, observer)));
    }

    @Override
    public void addStatsCallback(IStatsCallback callback) {
        waitFor(executor.submit(new AddStatsCallbackTask(this, callback)));
    }

    @Override
    public void removeStatsCallback(IStatsCallback callback) {
        waitFor(executor.submit(new RemoveStatsCallbackTask(this, callback, 1)));
    }

    @Override
    public void sendMessage(String messageType, String messageData, Bundle bundle, IRemoteCallback callback) {
        // callback may be null, in which case the adapter drops success and passes errors to the
        // client callbacks.
        OperationCallback outcome = new RemoteCallbackAdapter(this, callback);
        executor.execute(() -> vpnService.vpnComponentsController.send(messageType, messageData, outcome));
    }

    /**
     * Tells a caller's remote callback the outcome. An error with no callback to hear it, or whose
     * caller has gone, goes to the client callbacks.
     */
    public static class RemoteCallbackAdapter implements OperationCallback {

        private final VpnControlServiceImpl impl;
        private final IRemoteCallback callback;

        public RemoteCallbackAdapter(VpnControlServiceImpl impl, IRemoteCallback callback) {
            this.impl = impl;
            this.callback = callback;
        }

        @Override
        public void onComplete() {
            // Success without a callback, or to a caller that has gone, is dropped silently.
            try {
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (RemoteException gone) {
                // The caller has gone and waits for nothing.
            }
        }

        @Override
        public void onError(VpnError error) {
            try {
                if (callback != null) {
                    callback.onError(error.getMessage());
                    return;
                }
            } catch (RemoteException gone) {
                // Nobody is left to hear it but the client callbacks.
            }
            // Reached when callback is null or the remote call threw; for example, a caller whose
            // process died makes onError throw RemoteException, so the error goes to every client
            // callback instead.
            impl.notifyError(error);
        }
    }
}
