/*
 * Delivers VPN state changes from the service to a client as Binder transaction 1. The Proxy
 * flattens the VpnState with its own writeToParcel after the interface token. The client's Stub
 * rebuilds it with VpnState.CREATOR before calling vpnStateChanged, so those two VpnState methods
 * must agree on the field layout. Callers in the same process skip all this, because asInterface
 * returns the Stub itself.
 */
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.VpnState;

/** Binder contract of a client that hears every state change of the VPN service. */
public interface IVpnListener extends IInterface {
    void vpnStateChanged(VpnState state) throws RemoteException;

    static abstract class Stub extends Binder implements IVpnListener {

        private static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.IVpnListener";

        public Stub() {
            // Makes queryLocalInterface return this object in its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVpnListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVpnListener ? (IVpnListener) local : new Proxy(binder);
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
                    // Builds a new VpnState from the parcel, so the client never holds the
                    // sender's object.
                    vpnStateChanged(VpnState.CREATOR.createFromParcel(data));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IVpnListener {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void vpnStateChanged(VpnState state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // state must not be null, since writeToParcel is called on it directly.
                    state.writeToParcel(data, 0);
                    // Blocks until the client returns from vpnStateChanged.
                    remote.transact(1, data, reply, 0);
                    // Any exception that the client wrote into the reply is thrown here.
                    reply.readException();
                } finally {
                    // Both parcels are recycled whether or not the call failed.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
