/*
 * Defines a Binder callback with two outcomes, success or failure with an int error code, and the
 * Stub/Proxy pair that carries it between processes. A caller wraps a received IBinder with
 * Stub.asInterface and gets either the local object or a Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel, makes a blocking transact, and rethrows any
 * exception the other side reported. On the receiving side, Stub.onTransact checks the token,
 * dispatches on the transaction code to the subclass's onSuccess or onFailure, and writes an
 * empty-exception reply.
 */
package com.lorletix.userserver.managerservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceOwnershipCallback extends IInterface {
  int VERSION = 3;
  /**
   * The Proxy's writeInterfaceToken and the Stub's enforceInterface both use this string, so the
   * two ends must agree on it; the replace turns a '$' in a nested class name into '.'.
   */
  String DESCRIPTOR = DeviceOwnershipCallback.class.getName().replace('$', '.');

  void onFailure(int errorCode) throws RemoteException;

  void onSuccess() throws RemoteException;

  abstract class Stub extends Binder implements DeviceOwnershipCallback {
    public static final int TRANSACTION_getInterfaceVersion = IBinder.LAST_CALL_TRANSACTION;
    /**
     * The Proxy sends these codes and onTransact matches them, so renumbering only one side routes
     * calls to the wrong method.
     */
    public static final int TRANSACTION_onFailure = 2;
    public static final int TRANSACTION_onSuccess = 1;

    public Stub() {
      // Registering the descriptor lets queryLocalInterface find this object, which is how
      // asInterface skips the Proxy within one process.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Runs the call that the Proxy's code names; other codes go to Binder. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code == TRANSACTION_onSuccess || code == TRANSACTION_onFailure) {
        // Throws if the caller's token differs from DESCRIPTOR, before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        if (code == TRANSACTION_onSuccess) {
          onSuccess();
        } else {
          // The error code is the only argument, and it is read at the position where
          // Proxy.onFailure wrote it.
          onFailure(data.readInt());
        }
        // This pairs with readException in the Proxy, which returns normally when it finds this
        // empty header.
        reply.writeNoException();
        return true;
      }
      // INTERFACE_TRANSACTION is Binder's query for the descriptor, and it is answered without a
      // token check.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Returns null for a null binder, the same-process object when queryLocalInterface finds one,
     * and otherwise a new Proxy; each call builds a fresh Proxy, and none is cached.
     */
    public static DeviceOwnershipCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DeviceOwnershipCallback.DESCRIPTOR);
      if (localInterface != null && localInterface instanceof DeviceOwnershipCallback) {
        return (DeviceOwnershipCallback) localInterface;
      }
      Proxy proxy = new Proxy();
      proxy.mCachedVersion = -1;
      proxy.mRemote = binder;
      return proxy;
    }

    public static class Proxy implements DeviceOwnershipCallback {
      public int mCachedVersion;
      public IBinder mRemote;

      @Override
      public final void onFailure(
          int errorCode
      ) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          parcel.writeInt(errorCode);
          // Flag 0 makes the call wait for a reply, and false means the remote side did not
          // handle the code.
          if (!mRemote.transact(TRANSACTION_onFailure, parcel, parcel1, 0)) {
            throw new RemoteException("Method onFailure is unimplemented.");
          }
          // Rethrows on this thread any exception that the receiving side wrote into the reply.
          parcel1.readException();
        } finally {
          // Both parcels go back to the pool even when transact or readException throws.
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public final void onSuccess(
          ) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          if (!mRemote.transact(TRANSACTION_onSuccess, parcel, parcel1, 0)) {
            throw new RemoteException("Method onSuccess is unimplemented.");
          }
          parcel1.readException();
        } finally {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public final IBinder asBinder(
          ) {
        return mRemote;
      }
    }
  }

  /**
   * Its methods do nothing and asBinder returns null, so it fits where a callback object is
   * required but no remote end exists.
   */
  class Default implements DeviceOwnershipCallback {
    @Override
    public final void onFailure(int errorCode) throws RemoteException {}

    @Override
    public final void onSuccess() throws RemoteException {}

    @Override
    public final IBinder asBinder() {
      return null;
    }
  }
}
