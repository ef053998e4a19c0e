/*
 * Binder interface for a single one-way notification with no arguments. Proxy sends code 1 with
 * only the interface token. Stub checks the token and calls onSyncUsers. Default ignores the call.
 */
package com.lorletix.userserver.managerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** What a client of OculusUserManager is told; OculusUserManager forwards it from aidl's binder. */
public interface UserSyncListener extends IInterface {
  String DESCRIPTOR = "com.lorletix.userserver.managerservice.UserSyncListener";

  void onSyncUsers() throws RemoteException;


  abstract class Stub extends Binder implements UserSyncListener {
    /**
     * Must match the code Proxy.onSyncUsers sends, or Stub passes the call to Binder.
     */
    public static final int TRANSACTION_onSyncUsers = 1;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Runs the callback for the codes the Proxy writes; other codes go to Binder. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == TRANSACTION_onSyncUsers) {
        data.enforceInterface(DESCRIPTOR);
        // Nothing is read after the token, because Proxy writes no arguments.
        onSyncUsers();
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Returns null for a null binder, or the local object in-process. Otherwise it wraps the
     * binder in a Proxy.
     */
    public static UserSyncListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface != null && queryLocalInterface instanceof UserSyncListener) {
        return (UserSyncListener) queryLocalInterface;
      }
      Proxy proxy = new Proxy();
      proxy.mRemote = iBinder;
      return proxy;
    }

    public static class Proxy implements UserSyncListener {
      public IBinder mRemote;

      @Override
      public final IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSyncUsers() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // One-way: returns without waiting, and no reply Parcel is used.
          mRemote.transact(TRANSACTION_onSyncUsers, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }

  /**
   * No-op implementation whose asBinder returns null.
   */
  class Default implements UserSyncListener {
    @Override
    public final IBinder asBinder() {
      return null;
    }

    @Override
    public void onSyncUsers() {}
  }
}
