package com.lorletix.userserver.managerservice;

import core.Unreachable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UserSyncListener extends IInterface {
  String DESCRIPTOR = "com.lorletix.userserver.managerservice.UserSyncListener";

  abstract class Stub extends Binder implements UserSyncListener {
    public static final int TRANSACTION_onSyncUsers = 1;

    public Stub() {
      // Constructing a Stub always throws, so no instance can be created.
      throw Unreachable.createAndThrow();
    }

    /**
     * A null binder gives null, and a local implementation is returned directly. Any other binder
     * is wrapped in a Proxy.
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
    }
  }

  /**
   * The default implementation has no binder, so asBinder returns null.
   */
  class Default implements UserSyncListener {
    @Override
    public final IBinder asBinder() {
      return null;
    }
  }
}
