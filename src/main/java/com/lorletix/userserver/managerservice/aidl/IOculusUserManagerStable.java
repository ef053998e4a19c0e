/*
 * Binder contract of the user manager. Stub unpacks incoming transactions and dispatches them to
 * the three methods, Proxy packs calls on the client side, and Default does nothing. Every call
 * starts with the interface token. Except for removeUnclaimedUser, each call also sends one strong
 * binder. Codes 1 to 3 must agree between Stub and Proxy.
 */
package com.lorletix.userserver.managerservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The stable binder interface of the user manager service; codes follow declaration order. */
public interface IOculusUserManagerStable extends IInterface {
  /**
   * Written at the head of every transaction and checked by enforceInterface. Both processes must
   * compute the same string, so the class name is part of the wire contract.
   */
  String DESCRIPTOR = IOculusUserManagerStable.class.getName().replace('$', '.');

  void registerDeviceOwnershipCallback(DeviceOwnershipCallback callback) throws RemoteException;

  void registerUserSyncListener(UserSyncListener listener) throws RemoteException;

  void removeUnclaimedUser() throws RemoteException;

  abstract class Stub extends Binder implements IOculusUserManagerStable {
    /**
     * Codes start at 1, the value of FIRST_CALL_TRANSACTION, and the range check in onTransact
     * relies on them being contiguous.
     */
    public static final int TRANSACTION_registerDeviceOwnershipCallback = 1;
    public static final int TRANSACTION_registerUserSyncListener = 2;
    public static final int TRANSACTION_removeUnclaimedUser = 3;

    /**
     * Registers this object under DESCRIPTOR, so queryLocalInterface returns it to callers in the
     * same process and no parceling happens.
     */
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /** Null for a null binder, the object itself in this process, else a Proxy. */
    public static IOculusUserManagerStable asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
      if (localInterface instanceof IOculusUserManagerStable) {
        return (IOculusUserManagerStable) localInterface;
      }
      // Proxy has no constructor that takes the binder, so it is set on the field right after
      // construction.
      Proxy proxy = new Proxy();
      proxy.mRemote = binder;
      return proxy;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Descriptor queries are answered before any interface token is read.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Codes outside 1 to 3 go to Binder's default handling, so the token check below applies
      // only to this interface's own calls.
      if (code < TRANSACTION_registerDeviceOwnershipCallback
          || code > TRANSACTION_removeUnclaimedUser) {
        return super.onTransact(code, data, reply, flags);
      }
      // Throws SecurityException when the caller's token does not match DESCRIPTOR.
      data.enforceInterface(DESCRIPTOR);
      switch (code) {
        case TRANSACTION_registerDeviceOwnershipCallback:
          // The received binder is wrapped back into a callback interface so the service can call
          // the client.
          registerDeviceOwnershipCallback(
              DeviceOwnershipCallback.Stub.asInterface(data.readStrongBinder()));
          break;
        case TRANSACTION_registerUserSyncListener:
          registerUserSyncListener(UserSyncListener.Stub.asInterface(data.readStrongBinder()));
          break;
        // After the range check, only code 3 can reach this branch.
        default:
          removeUnclaimedUser();
      }
      // Marks success, so the Proxy's readException returns normally.
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements IOculusUserManagerStable {
      public IBinder mRemote;

      /**
       * Takes the request and reply parcels from the pool and always recycles them, even when
       * transact or readException throws.
       */
      private void call(int code, IInterface arg) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          // removeUnclaimedUser sends only the token. The other two codes write the callback
          // binder, and a null callback is written as a null binder.
          if (code != TRANSACTION_removeUnclaimedUser) {
            parcel.writeStrongInterface(arg);
          }
          // Flags 0 make the call synchronous, so the caller blocks until the service replies.
          // transact returns false when the remote side does not handle the code.
          if (!mRemote.transact(code, parcel, parcel1, 0)) {
            throw new RemoteException("Method " + code + " is unimplemented.");
          }
          // Rethrows what the service reported, e.g. the SecurityException of a caller check.
          parcel1.readException();
        } finally {
          parcel1.recycle();
          parcel.recycle();
        }
      }

      @Override
      public final void registerDeviceOwnershipCallback(DeviceOwnershipCallback callback)
          throws RemoteException {
        call(TRANSACTION_registerDeviceOwnershipCallback, callback);
      }

      @Override
      public final void registerUserSyncListener(UserSyncListener listener)
          throws RemoteException {
        call(TRANSACTION_registerUserSyncListener, listener);
      }

      @Override
      public final void removeUnclaimedUser() throws RemoteException {
        call(TRANSACTION_removeUnclaimedUser, null);
      }

      @Override
      public final IBinder asBinder() {
        // Returns the remote binder, unlike Stub.asBinder, which returns the Stub itself.
        return mRemote;
      }
    }
  }

  /** No-op implementation with no binder behind it. */
  class Default implements IOculusUserManagerStable {
    @Override
    public final void registerDeviceOwnershipCallback(DeviceOwnershipCallback callback) {}

    @Override
    public final void registerUserSyncListener(UserSyncListener listener) {}

    @Override
    public final void removeUnclaimedUser() {}

    @Override
    public final IBinder asBinder() {
      return null;
    }
  }
}
