package com.lorletix.userserver.managerservice;

import core.Unreachable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceOwnershipCallback extends IInterface {
  String DESCRIPTOR = "com.lorletix.userserver.managerservice.DeviceOwnershipCallback";

  abstract class Stub extends Binder implements DeviceOwnershipCallback {
    public static final int TRANSACTION_onSuccess = 1;
    public static final int TRANSACTION_onFailure = 2;

    public Stub() {
      // Constructing a Stub always throws, so no instance can be created.
      throw Unreachable.createAndThrow();
    }

    /**
     * A null binder gives null. A local object that implements this interface is returned as is.
     * Any other binder is wrapped in a Proxy.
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
    }
  }

  /**
   * The default implementation has no binder, so asBinder returns null.
   */
  class Default implements DeviceOwnershipCallback {
    @Override
    public final IBinder asBinder() {
      return null;
    }
  }
}
