/*
 * Carries RPC requests and update-listener registrations to the reader app's service over Binder,
 * both as one-way calls. A client gets a Proxy through asInterface, whose methods pack the service
 * descriptor, method, session token, payload and an IAidlRpcCallback binder into a Parcel; the
 * service's Stub.onTransact unpacks them in the same order and turns the binder back into an
 * IAidlRpcCallback through that interface's asInterface. Both methods return void: answers never
 * come in the transaction's reply but later through the callback object.
 */
package com.stripe.core.aidlrpc;

/**
 * The binder interface of the reader app's RPC service, in the form aidl generates from:
 * <pre>
 * interface IAidlRpcService {
 *     oneway void request(String descriptor, String method, String sessionToken, in byte[] payload, IAidlRpcCallback callback);
 *     oneway void setUpdateListener(String descriptor, IAidlRpcCallback listener);
 * }
 * </pre>
 */
public interface IAidlRpcService extends android.os.IInterface {
    String DESCRIPTOR = "com.stripe.core.aidlrpc.IAidlRpcService";

    void request(String descriptor, String method, String sessionToken, byte[] payload, IAidlRpcCallback callback)
        throws android.os.RemoteException;

    void setUpdateListener(String descriptor, IAidlRpcCallback listener) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IAidlRpcService {
        /**
         * Codes follow method order from FIRST_CALL_TRANSACTION and must be the same in Stub and
         * Proxy; setUpdateListener is FIRST_CALL_TRANSACTION + 1.
         */
        static final int TRANSACTION_request = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setUpdateListener = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlRpcService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // Within the same process queryLocalInterface returns the Stub itself, so its methods
            // are called directly.
            if (local instanceof IAidlRpcService) {
                return (IAidlRpcService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
            switch (code) {
                case TRANSACTION_request:
                    data.enforceInterface(DESCRIPTOR);
                    // The strings are read in the order Proxy writes them: descriptor, method,
                    // session token, then the payload bytes and the callback binder.
                    request(data.readString(), data.readString(), data.readString(), data.createByteArray(),
                        IAidlRpcCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_setUpdateListener:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null listener here, which is how clearUpdateListener
                    // on the client side reaches the service.
                    setUpdateListener(data.readString(), IAidlRpcCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAidlRpcService {
            private final android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void request(String descriptor, String method, String sessionToken, byte[] payload, IAidlRpcCallback callback)
                throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(descriptor);
                    data.writeString(method);
                    data.writeString(sessionToken);
                    data.writeByteArray(payload);
                    // Sends the callback's binder so the service can call back into this process;
                    // a null callback goes as a null binder.
                    data.writeStrongBinder(callback == null ? null : callback.asBinder());
                    // One-way, so this returns once the parcel is handed off, with no reply
                    // parcel.
                    remote.transact(TRANSACTION_request, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so that a RemoteException from transact does not keep
                    // the parcel out of the pool.
                    data.recycle();
                }
            }

            @Override
            public void setUpdateListener(String descriptor, IAidlRpcCallback listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(descriptor);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    remote.transact(TRANSACTION_setUpdateListener, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
