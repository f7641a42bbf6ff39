/*
 * Relays each transport message, as a type string and a data string, from the VPN service to a
 * client through Binder transaction 1. The Proxy writes the token and then both strings. The
 * client's Stub subclass checks the token, reads the strings back in the same order and calls its
 * onMessage. Within one process asInterface returns the Stub itself, and the strings are passed as
 * they are.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder contract of a client that hears each message that the transport sends. */
public interface IVpnObserver extends IInterface {
    void onMessage(String messageType, String messageData) throws RemoteException;

    static abstract class Stub extends Binder implements IVpnObserver {

        private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnObserver";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVpnObserver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A cross-process binder is wrapped in a Proxy that marshals every call.
            return local instanceof IVpnObserver ? (IVpnObserver) local : new Proxy(binder);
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
                    // Refuses parcels whose leading token belongs to another interface.
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are evaluated left to right, so the first string read is
                    // messageType, matching the Proxy's write order.
                    onMessage(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IVpnObserver {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMessage(String messageType, String messageData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The type goes first and the data second; onTransact reads them back in this
                    // order.
                    data.writeString(messageType);
                    data.writeString(messageData);
                    // A synchronous call, so the service's thread waits for the client's
                    // onMessage.
                    remote.transact(1, data, reply, 0);
                    // Rethrows on the service's side any exception that the client reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
