/*
 * Binder interface for one-way owner callbacks: onSuccess with no data, or onFailure with one int
 * error code. A Proxy writes the interface token and any argument into a Parcel and sends it
 * without waiting. The Stub on the receiving side checks the token, reads the argument and calls
 * the matching method. Default is a no-op implementation with no binder.
 */
package com.lorletix.userserver.managerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** What a client of OculusUserManager is told; OculusUserManager forwards it from aidl's binder. */
public interface DeviceOwnershipCallback extends IInterface {
  /**
   * Proxy writes this token and Stub.onTransact enforces it, so both sides must use the same
   * string.
   */
  String DESCRIPTOR = "com.lorletix.userserver.managerservice.DeviceOwnershipCallback";

  void onSuccess() throws RemoteException;

  void onFailure(int errorCode) throws RemoteException;


  abstract class Stub extends Binder implements DeviceOwnershipCallback {
    /**
     * These codes are the wire contract between Proxy and Stub; renumbering one side breaks
     * dispatch.
     */
    public static final int TRANSACTION_onSuccess = 1;
    public static final int TRANSACTION_onFailure = 2;

    public Stub() {
      // Registering the descriptor lets queryLocalInterface return this object in the same
      // process, so asInterface skips the Proxy.
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** Runs the callback for the codes the Proxy writes; other codes go to Binder. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == TRANSACTION_onSuccess || code == TRANSACTION_onFailure) {
        data.enforceInterface(DESCRIPTOR);
        if (code == TRANSACTION_onSuccess) {
          onSuccess();
        } else {
          // Reads the single int that Proxy.onFailure wrote after the token.
          onFailure(data.readInt());
        }
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Returns null for a null binder, and the local object when it is in-process. Otherwise it
     * wraps the binder in a new Proxy.
     */
    public static DeviceOwnershipCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface != null && queryLocalInterface instanceof DeviceOwnershipCallback) {
        return (DeviceOwnershipCallback) queryLocalInterface;
      }
      Proxy proxy = new Proxy();
      proxy.mRemote = iBinder;
      return proxy;
    }

    public static class Proxy implements DeviceOwnershipCallback {
      public IBinder mRemote;

      @Override
      public final IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // FLAG_ONEWAY makes the call return without waiting for the receiver, so no reply Parcel
          // is passed.
          mRemote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          // The Parcel is recycled even when transact throws.
          data.recycle();
        }
      }

      @Override
      public void onFailure(int errorCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(errorCode);
          mRemote.transact(TRANSACTION_onFailure, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }
    }
  }

  /**
   * Does nothing on either callback and returns a null binder.
   */
  class Default implements DeviceOwnershipCallback {
    @Override
    public final IBinder asBinder() {
      return null;
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onFailure(int errorCode) {}
  }
}
