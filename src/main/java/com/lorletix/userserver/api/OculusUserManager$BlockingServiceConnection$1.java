package com.lorletix.userserver.api;

import android.os.IBinder;

/**
 * Death recipient tied to its connection. It is notified when the remote binder's process dies.
 */
public abstract class OculusUserManager$BlockingServiceConnection$1
    implements IBinder.DeathRecipient {
  public OculusUserManager.BlockingServiceConnection this$1;
}
