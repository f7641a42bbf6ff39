/*
 * Carries one operation's outcome from the VPN service back to the caller that started it, as a
 * hand-built Binder interface. When the caller lives in another process, the service talks to the
 * Proxy, which turns onSuccess into transaction 1 and onError into transaction 2 with its message.
 * The caller's Stub subclass decodes those codes in onTransact and runs its own methods. Both
 * sides must keep the same code numbers and argument order, or a call lands on the wrong method.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder contract of a caller that waits for the outcome of one operation. */
public interface IRemoteCallback extends IInterface {
    void onSuccess() throws RemoteException;

    void onError(String message) throws RemoteException;

    static abstract class Stub extends Binder implements IRemoteCallback {

        private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IRemoteCallback";

        public Stub() {
            // Lets asInterface return this object unchanged for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteCallback ? (IRemoteCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query without invoking any method.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Rejects a parcel whose leading token is not this DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess();
                    // Marks the reply as free of exceptions, which is what the Proxy's
                    // readException checks.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // Code 2 alone carries a string, the error message.
                    onError(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IRemoteCallback {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, so the code alone selects onSuccess.
                    remote.transact(1, data, reply, 0);
                    // Returns only after the caller's onSuccess has run, and rethrows any
                    // exception that it reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    // Must stay 2 to match the error case in onTransact.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels go back to the pool even when the remote side has died.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
