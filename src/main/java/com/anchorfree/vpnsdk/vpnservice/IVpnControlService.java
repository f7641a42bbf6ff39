/*
 * Defines the Binder contract for controlling a VPN service from another process. The interface
 * lists the operations, and each one has a numeric transaction code. Proxy writes each call into a
 * Parcel and sends it to a remote IBinder under that code, and Stub.onTransact reads the same code
 * on the service side. Both sides must write and read the interface token, the arguments and the
 * results in the same order, and each nullable parcelable is preceded by an int flag of 1 or 0.
 * Most Stub cases cast themselves to VpnControlServiceImpl and hand a task to its executor before
 * writing the reply, while the rest call interface methods or the components controller directly
 * on the binder thread.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import unnamed.AddClientCallbackTask;
import unnamed.AddListenerTask;
import unnamed.AddObserverTask;
import unnamed.AddStatsCallbackTask;
import unnamed.AttachAgentTask;
import unnamed.ConfigTask;
import unnamed.IntLookupTask;
import unnamed.IntQueryTask;
import unnamed.LongQueryTask;
import unnamed.OperationCallback;
import unnamed.RemoteCallbackTask;
import unnamed.RemoveClientCallbackTask;
import unnamed.RemoveListenerTask;
import unnamed.RemoveObserverTask;
import unnamed.RemoveStatsCallbackTask;
import unnamed.ServiceActionTask;
import unnamed.ServiceCallTask;
import unnamed.SessionInfo;
import unnamed.SessionTask;
import unnamed.StartOptions;
import unnamed.StopVpnTask;
import unnamed.StringQueryTask;
import unnamed.TrafficStats;
import unnamed.TrafficStatsTask;
import unnamed.TunnelArgs;
import unnamed.TunnelArgsTask;
import unnamed.VpnComponentsController;
import unnamed.VpnConfig;
import unnamed.VpnState;

/**
 * Each method here is paired with one transaction code used by both Proxy and Stub, so a signature
 * change must be made in the Proxy writer and the matching onTransact case together, keeping
 * argument order identical.
 */
public interface IVpnControlService extends IInterface{
    void addClientCallback(IClientCallback callback) throws RemoteException;

    void addObserver(IVpnObserver observer) throws RemoteException;

    void addListener(IVpnListener listener) throws RemoteException;

    void removeListener(IVpnListener listener) throws RemoteException;

    TrafficStats getTrafficStats();

    VpnConfig getConfig();

    /**
     * options and bundle may be null: the Proxy writes a 0 flag in their place, and the Stub turns
     * that flag back into null before calling startVpn.
     */
    void startVpn(String location, String reason, StartOptions options, Bundle bundle, IRemoteCallback callback) throws RemoteException;

    void removeClientCallback(IClientCallback callback) throws RemoteException;

    void attachAgent(String name, IRemoteCallback callback) throws RemoteException;

    SessionInfo getSession();

    void stopVpn();

    VpnState getState();

    /**
     * The boolean result crosses the process boundary as an int, 1 for true and 0 for false.
     */
    boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;

    void removeObserver(IVpnObserver observer) throws RemoteException;

    void addStatsCallback(IStatsCallback callback) throws RemoteException;

    void removeStatsCallback(IStatsCallback callback) throws RemoteException;

    void sendMessage(String messageType, String messageData, Bundle bundle, IRemoteCallback callback);


    /**
     * Receives incoming transactions in the service process. startVpn, sendMessage, protectSocket
     * and getState are called on this object directly. Every other case casts this to
     * VpnControlServiceImpl, so those cases assume the concrete Stub is that class.
     */
    static abstract class Stub extends Binder implements IVpnControlService {


        /**
         * Used as the transact flags, so FLAG_ONEWAY is not set and each Proxy call waits for the
         * Stub's reply; it is also passed as the writeToParcel flags for arguments.
         */
        public static final int NO_FLAGS = 0x0;

        // Constructor
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface with the same
            // string returns it within the same process; the string must match the one each case
            // passes to enforceInterface.
            this.attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code. Each case first checks the interface token, then
         * reads arguments in the exact order the Proxy wrote them, then writes writeNoException
         * followed by any result. The Proxy calls readException before reading a result, so that
         * header must come first.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                // Answers a request for the interface descriptor, which Binder sends with this
                // reserved code; no token check is done for it.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    return true;
                case 12: {
                    // Consumes the token the Proxy wrote with writeInterfaceToken and rejects the
                    // call when it names another interface; it must run before any argument is
                    // read because the token sits at the start of the parcel.
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IVpnListener listener = IVpnListener.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // The listener is registered on impl.executor rather than on this binder
                    // thread, and the reply is written only after waitFor returns for the
                    // submitted task.
                    impl.waitFor(impl.executor.submit(new AddListenerTask(impl, listener, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IVpnListener listener = IVpnListener.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    impl.waitFor(impl.executor.submit(new RemoveListenerTask(impl, listener, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    String location = data.readString();
                    String reason = data.readString();
                    // Reads the presence flag before the parcelable: for options null and a
                    // non-null bundle the Proxy writes 0, then 1 and the bundle, so options
                    // becomes null here and the bundle is rebuilt from the following bytes.
                    StartOptions options = data.readInt() != 0 ? StartOptions.CREATOR.createFromParcel(data) : null;
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The callback arrives as a raw binder and is wrapped for calling back into
                    // the client's process.
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    // Unlike the task-based cases, startVpn runs directly on the binder thread
                    // through the subclass's implementation.
                    this.startVpn(location, reason, options, extras, callback);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // StopVpnTask is built from impl.vpnService rather than from impl, and the
                    // reply waits for it through waitFor.
                    impl.waitFor(impl.executor.submit(new StopVpnTask(impl.vpnService)));
                    reply.writeNoException();
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // TunnelArgs uses the same 1 or 0 presence flag; no Proxy method in this
                    // interface sends code 1, so only a caller transacting this code directly
                    // reaches it.
                    TunnelArgs args = data.readInt() != 0 ? TunnelArgs.CREATOR.createFromParcel(data) : null;
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    impl.waitFor(impl.executor.submit(new TunnelArgsTask(impl, args)));
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    String name = data.readString();
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // Without a remote callback the empty operation callback is used
                    OperationCallback operationCallback = callback != null
                            ? new VpnControlServiceImpl.RemoteCallbackAdapter(impl, callback) : OperationCallback.EMPTY;
                    // execute is used instead of submit and nothing waits, so the reply can be
                    // written before the agent task has run; its outcome reaches the caller only
                    // through operationCallback.
                    impl.executor.execute(new AttachAgentTask(impl, name, operationCallback, callback));
                    reply.writeNoException();
                    return true;
                }
                case 18: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // Code 18 is likewise not sent by any Proxy method here; the callback is
                    // handed to RemoteCallbackTask on the executor.
                    impl.waitFor(impl.executor.submit(new RemoteCallbackTask(impl, callback, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    String key = data.readString();
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // await yields the int the task produced, which is written after the exception
                    // header so the reader sees status first and value second.
                    int intValue = impl.await(impl.executor.submit(new IntLookupTask(impl, key, 1)));
                    reply.writeNoException();
                    reply.writeInt(intValue);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // ServiceActionTask receives impl.vpnService, and the call returns no value.
                    impl.waitFor(impl.executor.submit(new ServiceActionTask(impl.vpnService, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IClientCallback callback = IClientCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // The client callback binder is registered on the executor; removal under code
                    // 7 uses the same executor, so add and remove requests are handed to it in
                    // arrival order.
                    impl.waitFor(impl.executor.submit(new AddClientCallbackTask(impl, callback, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IClientCallback callback = IClientCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    impl.waitFor(impl.executor.submit(new RemoveClientCallbackTask(impl, callback)));
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IVpnObserver observer = IVpnObserver.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // Observers are added and removed (code 10) through executor tasks, like
                    // listeners and callbacks.
                    impl.waitFor(impl.executor.submit(new AddObserverTask(impl, observer, 0)));
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IVpnObserver observer = IVpnObserver.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    impl.waitFor(impl.executor.submit(new RemoveObserverTask(impl, observer)));
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IStatsCallback cb = IStatsCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // Stats callbacks are registered here and removed under code 9; both wait for
                    // their task before replying.
                    impl.waitFor(impl.executor.submit(new AddStatsCallbackTask(impl, cb)));
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    IStatsCallback cb = IStatsCallback.Stub.asInterface(data.readStrongBinder());
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    impl.waitFor(impl.executor.submit(new RemoveStatsCallbackTask(impl, cb, 1)));
                    reply.writeNoException();
                    return true;
                }
                case 20: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // The int returned by await is written as the only result value for code 20.
                    int intValue = impl.await(impl.executor.submit(new IntQueryTask(impl, 2)));
                    reply.writeNoException();
                    reply.writeInt(intValue);
                    return true;
                }
                case 22: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    String messageType = data.readString();
                    String messageData = data.readString();
                    // The bundle is optional; a 0 flag from the Proxy becomes null here.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    IRemoteCallback callback = IRemoteCallback.Stub.asInterface(data.readStrongBinder());
                    // sendMessage is called on this object directly, on the binder thread, with
                    // the callback that may be used to reply.
                    this.sendMessage(messageType, messageData, bundle, callback);
                    reply.writeNoException();
                    return true;
                }
                case 28: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // A null descriptor from the Proxy arrives as a 0 flag and is passed to
                    // protectSocket as null.
                    ParcelFileDescriptor descriptor = data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null;
                    boolean protect = protectSocket(descriptor);
                    reply.writeNoException();
                    // A true result is written as 1 and false as 0; the Proxy reads 0 as false and
                    // anything else as true.
                    reply.writeInt(protect ? 1 : 0);
                    return true;
                }
                case 14: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // getState is called directly, and state.ordinal() below requires a non-null
                    // state.
                    VpnState state = this.getState();
                    reply.writeNoException();
                    // The flag is always 1, so the Proxy's null branch for getState is never
                    // taken; the ordinal that follows is what VpnState.CREATOR reads on the other
                    // side.
                    reply.writeInt(1);
                    reply.writeInt(state.ordinal());
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // A long result, written with writeLong so the Proxy must read it as a long.
                    long longValue = impl.await(impl.executor.submit(new LongQueryTask(impl, 1)));
                    reply.writeNoException();
                    reply.writeLong(longValue);
                    return true;
                }
                case 16: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // The stats are dereferenced below, so the task must produce a non-null
                    // TrafficStats.
                    TrafficStats stats = impl.await(impl.executor.submit(new TrafficStatsTask(impl, 1)));
                    reply.writeNoException();
                    // Flag 1 marks a present value; bytesTx is written before bytesRx, and
                    // TrafficStats.CREATOR in the Proxy reads the bytes following the flag.
                    reply.writeInt(1);
                    reply.writeLong(stats.bytesTx);
                    reply.writeLong(stats.bytesRx);
                    return true;
                }
                case 17: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    SessionInfo session = impl.await(impl.executor.submit(new SessionTask(impl, 2)));
                    reply.writeNoException();
                    // As in case 16, the flag is always 1 and session must be non-null.
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is a
                    // return value.
                    reply.writeInt(1);
                    session.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 24: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // waitFor also hands back the task's result here, so this case can reply with
                    // the config it produced.
                    VpnConfig config = impl.waitFor(impl.executor.submit(new ConfigTask(impl, 2)));
                    reply.writeNoException();
                    // Unlike cases 14, 16 and 17, a null config is allowed and sent as a 0 flag,
                    // which the Proxy's getConfig turns back into null.
                    if (config != null) {
                        reply.writeInt(1);
                        config.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case 23: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // writeString also carries a null result, so no presence flag is written.
                    String result = impl.await(impl.executor.submit(new StringQueryTask(impl, 1)));
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case 21: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnControlServiceImpl impl = (VpnControlServiceImpl) this;
                    // ServiceCallTask takes impl.vpnService, and the reply waits for it.
                    impl.waitFor(impl.executor.submit(new ServiceCallTask(impl.vpnService)));
                    reply.writeNoException();
                    return true;
                }
                case 25: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // The component id and optional bundle are read in this order, matching the
                    // order a caller must write them.
                    int component = data.readInt();
                    Bundle extra = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    // The controller is reached through the service's vpnComponentsController
                    // field and called on the binder thread without the executor.
                    VpnComponentsController controller = ((VpnControlServiceImpl) this).vpnService.vpnComponentsController;
                    controller.switchComponent(component, extra);
                    reply.writeNoException();
                    return true;
                }
                case 26: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    String messageType = data.readString();
                    String messageData = data.readString();
                    VpnComponentsController controller = ((VpnControlServiceImpl) this).vpnService.vpnComponentsController;
                    // Forwards the two strings to the controller in the order read.
                    controller.sendMessageFromHydra(messageType, messageData);
                    reply.writeNoException();
                    return true;
                }
                case 27: {
                    data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    VpnComponentsController componentsController = ((VpnControlServiceImpl) this).vpnService.vpnComponentsController;
                    // Takes no arguments and returns nothing beyond the exception header.
                    componentsController.testApi();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not handled above go to Binder's own onTransact, which returns false
                    // for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }
        /**
         * Client-side implementation: each method packs its arguments, transacts with the code its
         * Stub case expects, and reads the reply in the order that case wrote it.
         */
        public static class Proxy implements IVpnControlService {


            /**
             * Must equal the string each Stub case passes to enforceInterface, or the Stub will
             * reject the call.
             */
            private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnControlService";
            /**
             * The binder every call is sent through; it is set once by the constructor.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so passing the proxy on to
                // another call forwards the original service binder.
                return remote;
            }


            @Override
            public void addClientCallback(IClientCallback callback) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, so they
                // return to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is written as a null binder; otherwise its binder is sent so
                    // the service can call back into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 11 is the one Stub dispatches to AddClientCallbackTask.
                    this.remote.transact(11, data, reply, NO_FLAGS);
                    // Rethrows any exception the Stub reported through its reply before this
                    // method returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void addObserver(IVpnObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Observer registration uses code 6, the case that submits AddObserverTask.
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    this.remote.transact(6, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void addListener(IVpnListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Code 12 selects the AddListenerTask case; code 8 below removes it.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(12, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void removeListener(IVpnListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.remote.transact(8, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Declared without RemoteException, so failures from transact escape through the catch
             * below.
             */
            @Override
            public TrafficStats getTrafficStats() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        this.remote.transact(16, data, reply, NO_FLAGS);
                        reply.readException();
                        // A 0 flag yields null; case 16 always writes 1, then the two byte counts
                        // for TrafficStats.CREATOR to read.
                        return reply.readInt() != 0 ? TrafficStats.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    // Passes the caught throwable on unchanged, checked exceptions included, even
                    // though this method declares none.
                    throw rethrow(undeclared);
                }
            }


            @Override
            public VpnConfig getConfig() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        this.remote.transact(24, data, reply, NO_FLAGS);
                        reply.readException();
                        // Reads the flag case 24 wrote: 0 for a null config, 1 followed by the
                        // config written with PARCELABLE_WRITE_RETURN_VALUE.
                        return reply.readInt() != 0 ? VpnConfig.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }


            @Override
            public void startVpn(String location, String reason, StartOptions options, Bundle bundle, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // location and reason are written before the options flag, matching the read
                    // order in case 4.
                    data.writeString(location);
                    data.writeString(reason);
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, NO_FLAGS);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, NO_FLAGS);
                    } else {
                        data.writeInt(0);
                    }
                    // The cast means callback must be a local IRemoteCallback.Stub, itself a
                    // Binder, or null; a null cast writes a null binder.
                    data.writeStrongBinder((IRemoteCallback.Stub) callback);
                    this.remote.transact(4, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void removeClientCallback(IClientCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(7, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void attachAgent(String name, IRemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // Same cast rule as startVpn; the name is written first because case 5 reads
                    // it before the binder.
                    data.writeStrongBinder((IRemoteCallback.Stub) callback);
                    this.remote.transact(5, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public SessionInfo getSession() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        this.remote.transact(17, data, reply, NO_FLAGS);
                        reply.readException();
                        // Case 17 always writes flag 1, so the SessionInfo is rebuilt from the
                        // bytes that follow.
                        return reply.readInt() != 0 ? SessionInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }


            @Override
            public void stopVpn() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // Code 2 runs StopVpnTask on the service's executor; this call returns
                        // once the Stub replies.
                        this.remote.transact(2, data, reply, NO_FLAGS);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }


            @Override
            public VpnState getState() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        this.remote.transact(14, data, reply, NO_FLAGS);
                        reply.readException();
                        // The flag from case 14 is always 1, and VpnState.CREATOR reads the
                        // ordinal written after it.
                        return reply.readInt() != 0 ? VpnState.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }


            @Override
            public boolean protectSocket(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts as true and becomes false only when the reply int is 0: a reply of 1
                // returns true, a reply of 0 returns false.
                boolean protect = true;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (parcelFileDescriptor != null) {
                        data.writeInt(1);
                        // The descriptor follows a 1 flag; a null descriptor is sent as just a 0
                        // flag.
                        parcelFileDescriptor.writeToParcel(data, NO_FLAGS);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(28, data, reply, NO_FLAGS);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        protect = false;
                    }
                    return protect;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void removeObserver(IVpnObserver observer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(observer != null ? observer.asBinder() : null);
                    this.remote.transact(10, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void addStatsCallback(IStatsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The cast requires a local IStatsCallback.Stub or null, unlike the listener
                    // methods, which call asBinder.
                    data.writeStrongBinder(callback != null ? (IStatsCallback.Stub) callback : null);
                    this.remote.transact(13, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void removeStatsCallback(IStatsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? (IStatsCallback.Stub) callback : null);
                    // Code 9 selects the RemoveStatsCallbackTask case.
                    this.remote.transact(9, data, reply, NO_FLAGS);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void sendMessage(String messageType, String messageData, Bundle bundle, IRemoteCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        // Type, then data, then the bundle flag and binder, the order case 22
                        // reads them.
                        data.writeString(messageType);
                        data.writeString(messageData);
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, NO_FLAGS);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeStrongBinder((IRemoteCallback.Stub) callback);
                        this.remote.transact(22, data, reply, NO_FLAGS);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // Because of erasure the cast to T does nothing at runtime, and the throws clause
                // lets the compiler accept an undeclared checked exception, so the original
                // throwable propagates as is; the return type exists only so callers can write
                // throw and end the path for the compiler.
                throw (T) thrown;
            }
        }
    }
}
