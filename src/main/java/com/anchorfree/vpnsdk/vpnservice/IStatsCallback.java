/*
 * Pushes the transport's sent and received byte totals from the VPN service to a client over
 * Binder. The service calls the Proxy, which writes the two longs after the interface token and
 * sends transaction 1. The client's Stub subclass reads them back in the same order and calls its
 * onTrafficUpdate. In the client's own process asInterface hands back the Stub directly, and
 * nothing is parceled.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder contract of a client that hears the transport's byte counts when they change. */
public interface IStatsCallback extends IInterface {
    void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException;

    static abstract class Stub extends Binder implements IStatsCallback {

        private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IStatsCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IStatsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Another process's binder gets a Proxy.
            return local instanceof IStatsCallback ? (IStatsCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readLong is bytesTx,
                    // which matches the Proxy's write order.
                    onTrafficUpdate(data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IStatsCallback {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTrafficUpdate(long bytesTx, long bytesRx) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The write order here is the read order in onTransact, so swapping these two
                    // lines would swap the sent and received counts on the client.
                    data.writeLong(bytesTx);
                    data.writeLong(bytesRx);
                    // Synchronous, so each traffic update waits until the client has handled it.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception that the client reported.
                    reply.readException();
                } finally {
                    // Recycled in finally, so a failed transact does not leak the parcels.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
