/*
 * Defines a Binder listener with one no-argument call, onSyncUsers, and the Stub/Proxy pair that
 * carries it between processes. Stub.asInterface returns the local object within one process and a
 * Proxy otherwise. Proxy.onSyncUsers writes only the interface token, makes a blocking transact,
 * and rethrows any exception from the reply. Stub.onTransact verifies the token, calls the
 * subclass's onSyncUsers and writes an empty-exception reply.
 */
package com.lorletix.userserver.managerservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UserSyncListener extends IInterface {
  int VERSION = 3;
  /**
   * Proxy and Stub both use this token, so the two ends must agree on it.
   */
  String DESCRIPTOR = UserSyncListener.class.getName().replace('$', '.');

  void onSyncUsers() throws RemoteException;

  abstract class Stub extends Binder implements UserSyncListener {
    public static final int TRANSACTION_getInterfaceVersion = IBinder.LAST_CALL_TRANSACTION;
    /**
     * The Proxy sends this code and onTransact matches it, so changing it on one side alone breaks
     * dispatch.
     */
    public static final int TRANSACTION_onSyncUsers = 1;

    public Stub() {
      // Registering the descriptor lets queryLocalInterface return this object, so same-process
      // callers bypass the Proxy.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Runs onSyncUsers for the Proxy's code; other codes go to Binder. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code == TRANSACTION_onSyncUsers) {
        // Throws on a token mismatch before onSyncUsers runs.
        data.enforceInterface(DESCRIPTOR);
        onSyncUsers();
        reply.writeNoException();
        return true;
      }
      // INTERFACE_TRANSACTION asks for the descriptor and is answered without a token check.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Returns null for a null binder, the local object when one is registered, and otherwise a
     * freshly built Proxy on each call.
     */
    public static UserSyncListener asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface(UserSyncListener.DESCRIPTOR);
      if (localInterface != null && localInterface instanceof UserSyncListener) {
        return (UserSyncListener) localInterface;
      }
      Proxy proxy = new Proxy();
      proxy.mCachedVersion = -1;
      proxy.mRemote = binder;
      return proxy;
    }

    public static class Proxy implements UserSyncListener {
      public IBinder mRemote;
      public int mCachedVersion;

      @Override
      public final void onSyncUsers(
          ) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes the call wait for a reply, and false means the code was not handled.
          if (!mRemote.transact(TRANSACTION_onSyncUsers, parcel, parcel1, 0)) {
            throw new RemoteException("Method onSyncUsers is unimplemented.");
          }
          // Rethrows on the caller's thread any exception that the listener side wrote into the
          // reply.
          parcel1.readException();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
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
   * Does nothing on onSyncUsers and returns null from asBinder, for use where a listener object is
   * required but no remote end exists.
   */
  class Default implements UserSyncListener {
    @Override
    public final void onSyncUsers() throws RemoteException {}

    @Override
    public final IBinder asBinder() {
      return null;
    }
  }
}
