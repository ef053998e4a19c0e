package com.lorletix.userserver.api;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorletix.userserver.managerservice.UserSyncListener;
import com.lorletix.userserver.managerservice.aidl.IOculusUserManagerStable;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import javax.annotation.Nullable;

@TargetApi(29)
public abstract class OculusUserManager implements AutoCloseable {

  public static final String TAG = "OculusUserManager";
  /**
   * This package and the class name below together name the stable service component.
   */
  public static final String SERVICE_IMPL_PKG = "com.lorletix.userserver2";
  public static final String SERVICE_IMPL_STABLE_CLS =
      "com.lorletix.userserver.managerservice.OculusUserManagerServiceStable";

  public abstract class BlockingServiceConnection implements ServiceConnection {
    /**
     * Volatile, so a write from the connection callback is seen by other threads without locking.
     */
    @Nullable public volatile IOculusUserManagerStable mServiceStable;

    public CountDownLatch mLatch;

    @Override
    public abstract void onServiceConnected(ComponentName name, IBinder service);
  }

  /**
   * Keyed by the caller's listener through its equals and hashCode. HashMap itself is
   * unsynchronized.
   */
  public HashMap<UserSyncListener, com.lorletix.userserver.managerservice.aidl.UserSyncListener>
      mListenerMap;

  public BlockingServiceConnection mConnection;

  public Context mContext;

  public abstract void registerDeviceOwnershipCallback() throws RemoteException;

  public abstract void registerUserSyncListener() throws RemoteException;
}
