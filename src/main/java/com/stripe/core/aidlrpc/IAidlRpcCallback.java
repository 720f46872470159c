/*
 * Lets one process call back into another over Binder with three one-way calls: a reply, an error
 * message and a pushed update. Stub is the receiving side: onTransact checks the interface token,
 * reads the arguments in the order they were written and calls the matching method. Proxy is the
 * sending side: it writes the token and arguments into a Parcel and transacts without waiting.
 * asInterface picks between the two, so a caller in the same process gets the Stub itself and
 * skips parceling.
 */
package com.stripe.core.aidlrpc;

/**
 * The binder interface through which the reader app answers and pushes updates, in the form aidl
 * generates from:
 * <pre>
 * interface IAidlRpcCallback {
 *     oneway void onResponse(in byte[] response);
 *     oneway void onError(String message);
 *     oneway void onUpdate(String method, in byte[] payload);
 * }
 * </pre>
 */
public interface IAidlRpcCallback extends android.os.IInterface {
    String DESCRIPTOR = "com.stripe.core.aidlrpc.IAidlRpcCallback";

    void onResponse(byte[] response) throws android.os.RemoteException;

    void onError(String message) throws android.os.RemoteException;

    void onUpdate(String method, byte[] payload) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IAidlRpcCallback {
        /**
         * Both sides must agree on these codes; each comes from the method's place after
         * FIRST_CALL_TRANSACTION, so onUpdate is FIRST_CALL_TRANSACTION + 2.
         */
        static final int TRANSACTION_onResponse = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onUpdate = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can hand it back directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlRpcCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                // A null binder gives a null interface rather than a Proxy around nothing.
                return null;
            }
            android.os.IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAidlRpcCallback) {
                return (IAidlRpcCallback) local;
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
                case TRANSACTION_onResponse:
                    // enforceInterface rejects a parcel whose leading token is not DESCRIPTOR;
                    // only the byte array follows, since Proxy sends no string for onResponse.
                    data.enforceInterface(DESCRIPTOR);
                    onResponse(data.createByteArray());
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readString());
                    return true;
                case TRANSACTION_onUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    // The string is read before the bytes, the same order in which send writes
                    // them.
                    onUpdate(data.readString(), data.createByteArray());
                    return true;
                default:
                    // Codes this interface does not know go to Binder, which handles its own
                    // system transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAidlRpcCallback {
            private final android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * Writes the token, then the string, then the bytes, each left out when null;
             * onResponse passes no string and onError no bytes, matching what onTransact reads for
             * those codes.
             */
            private void send(int code, String text, byte[] bytes) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (text != null) {
                        data.writeString(text);
                    }
                    if (bytes != null) {
                        data.writeByteArray(bytes);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the other side, so no
                    // reply parcel is given and nothing comes back.
                    remote.transact(code, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even when transact throws RemoteException.
                    data.recycle();
                }
            }

            @Override
            public void onResponse(byte[] response) throws android.os.RemoteException {
                send(TRANSACTION_onResponse, null, response);
            }

            @Override
            public void onError(String message) throws android.os.RemoteException {
                send(TRANSACTION_onError, message, null);
            }

            @Override
            public void onUpdate(String method, byte[] payload) throws android.os.RemoteException {
                send(TRANSACTION_onUpdate, method, payload);
            }
        }
    }
}
