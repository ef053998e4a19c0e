/*
 * Connects a client to the user manager service and forwards its callbacks over binder. The
 * constructor starts an asynchronous bind, and the connection object stores the service interface
 * and opens a one-shot latch when it arrives. Every request goes through getService, which waits
 * on that latch and then reads the stored interface. Local listeners and callbacks are wrapped in
 * binder stubs before reaching the service, and listener stubs are cached in a map keyed by the
 * listener.
 */
package com.lorletix.userserver.api;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lorletix.userserver.managerservice.DeviceOwnershipCallback;
import com.lorletix.userserver.managerservice.UserSyncListener;
import com.lorletix.userserver.managerservice.aidl.IOculusUserManagerStable;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Nullable;

/** A client's handle on the user manager service: binds it on creation, unbinds on close. */
@TargetApi(Build.VERSION_CODES.Q)
public class OculusUserManager implements AutoCloseable {

  public static final String TAG = "OculusUserManager";
  public static final String SERVICE_IMPL_PKG = "com.lorletix.userserver2";
  public static final String SERVICE_IMPL_STABLE_CLS =
      "com.lorletix.userserver.managerservice.OculusUserManagerServiceStable";

  /**
   * The latch opens once, on the first connection, and never closes again. After a disconnect or
   * binder death the field is null, so later requests throw at once instead of waiting.
   */
  public class BlockingServiceConnection implements ServiceConnection {
    @Nullable public volatile IOculusUserManagerStable mServiceStable;

    public CountDownLatch mLatch = new CountDownLatch(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      mServiceStable = IOculusUserManagerStable.Stub.asInterface(service);
      try {
        service.linkToDeath(
            new IBinder.DeathRecipient() {
              @Override
              public void binderDied() {
                Log.w(TAG, "User manager service died");
                mServiceStable = null;
              }
            },
            0);
      } catch (RemoteException e) {
        // linkToDeath throws when the binder is already dead. Clearing the field here still lets
        // the latch open below, so waiters wake and get a RemoteException.
        mServiceStable = null;
      }
      mLatch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      mServiceStable = null;
    }
  }

  public HashMap<UserSyncListener, com.lorletix.userserver.managerservice.aidl.UserSyncListener>
      mListenerMap;

  public BlockingServiceConnection mConnection;

  public Context mContext;

  public OculusUserManager(Context context) {
    mContext = context;
    mListenerMap = new HashMap<>();
    mConnection = new BlockingServiceConnection();
    Intent intent =
        new Intent().setComponent(new ComponentName(SERVICE_IMPL_PKG, SERVICE_IMPL_STABLE_CLS));
    // bindService returns before any connection exists. onServiceConnected runs later on the main
    // thread, so waiting there would never let the latch open.
    mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
  }

  /** Blocks until the service is connected: never call it on the main thread. */
  private IOculusUserManagerStable getService() throws RemoteException {
    try {
      mConnection.mLatch.await();
    } catch (InterruptedException e) {
      // The interrupt flag is restored and the field is still read. If the service never connected
      // it is null, giving a RemoteException.
      Thread.currentThread().interrupt();
    }
    IOculusUserManagerStable service = mConnection.mServiceStable;
    if (service == null) {
      throw new RemoteException("User manager service not connected");
    }
    return service;
  }

  public void registerDeviceOwnershipCallback(final DeviceOwnershipCallback callback)
      throws RemoteException {
    // A new stub is made on each call, so registering the same callback twice hands the service
    // two separate stubs.
    getService()
        .registerDeviceOwnershipCallback(
            new com.lorletix.userserver.managerservice.aidl.DeviceOwnershipCallback.Stub() {
              @Override
              public void onSuccess() throws RemoteException {
                callback.onSuccess();
              }

              @Override
              public void onFailure(int errorCode) throws RemoteException {
                callback.onFailure(errorCode);
              }
            });
  }

  public void registerUserSyncListener(final UserSyncListener userSyncListener)
      throws RemoteException {
    // One stub a listener, so a listener registered again is not called twice per sync.
    com.lorletix.userserver.managerservice.aidl.UserSyncListener stub =
        mListenerMap.get(userSyncListener);
    if (stub == null) {
      stub =
          new com.lorletix.userserver.managerservice.aidl.UserSyncListener.Stub() {
            @Override
            public void onSyncUsers() throws RemoteException {
              userSyncListener.onSyncUsers();
            }
          };
      // The entry is stored before getService runs, so it stays if the service call throws, and a
      // retry reuses the same stub.
      mListenerMap.put(userSyncListener, stub);
    }
    getService().registerUserSyncListener(stub);
  }

  @Override
  public void close() {
    mContext.unbindService(mConnection);
  }
}
