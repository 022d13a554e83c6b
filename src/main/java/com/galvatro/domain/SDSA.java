/*
 * Declares SDSA, a Binder interface that carries three queries without arguments (getCount,
 * isEnabled and isActive) across processes. A service subclasses Stub, whose onTransact decodes
 * each call by its transaction code and writes the answer into the reply Parcel. A client passes
 * the service's IBinder to Stub.asInterface and gets either the local object or a Proxy, which
 * packs each call into a Parcel and sends it with transact. Both ends must agree on DESCRIPTOR and
 * on the transaction codes, and booleans travel as an int. A default implementation, set once per
 * process, answers for the Proxy when transact returns false.
 */
package com.galvatro.domain;

public interface SDSA extends android.os.IInterface
{

    /**
     * Stub class for the aidl
     */
    public static abstract class Stub extends android.os.Binder implements SDSA
    {

        /**
         * Every Proxy call writes this string as the interface token, and onTransact checks it
         * with enforceInterface, so a mismatch makes the service reject the call with a
         * SecurityException.
         */
        private static final java.lang.String DESCRIPTOR = "com.galvatro.domain.SDSA";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into an SDSA interface,
         * generating a proxy if needed.
         */
        public static SDSA asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When caller and service share a process, this finds the Stub registered by
            // attachInterface, so calls run directly with no Parcel round trip; otherwise a Proxy
            // is built.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof SDSA))) {
                return ((SDSA) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isEnabled: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isEnabled();
                    // The no-exception marker goes before the value because Proxy calls
                    // readException before readInt, and both sides must keep this order.
                    reply.writeNoException();
                    // true is sent as 1 and false as 0; Proxy treats any non-zero int as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isActive: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isActive();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCount: {
                    data.enforceInterface(descriptor);
                    int _result = this.getCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    // Codes not listed above go to Binder's own handling, which can return false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements SDSA
        {
            private android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isEnabled() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_isEnabled, _data, _reply, 0);
                    // A false status means the call was not handled. If a default implementation
                    // is set, it answers instead; otherwise the reply is read as usual.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isEnabled();
                    }
                    // Rethrows any exception the service wrote into the reply, before the value is
                    // read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Runs on every exit, including exceptions and the early default return, so
                    // both Parcels always go back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isActive() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_isActive, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isActive();
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_getCount, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCount();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static SDSA sDefaultImpl;
        }

        /**
         * The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2. Client and service must be built
         * with the same numbering, since a shifted code runs a different method or none at all.
         */
        public static final int TRANSACTION_isEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_isActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_getCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Throws once any default is set, even when impl is null. With none set, a null impl
         * returns false and changes nothing, so this method accepts at most one non-null impl per
         * process.
         */
        public static boolean setDefaultImpl(SDSA impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static SDSA getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    public int getCount() throws android.os.RemoteException;

    public boolean isEnabled() throws android.os.RemoteException;

    public boolean isActive() throws android.os.RemoteException;

    /**
     * The default implementation class for SDSA.
     */
    public static class Default implements SDSA {
        /**
         * Answers 0, false and false without any IPC, and asBinder returns null because no Binder
         * backs this object.
         */
        @Override
        public int getCount() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public boolean isEnabled() throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean isActive() throws android.os.RemoteException {
            return false;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
