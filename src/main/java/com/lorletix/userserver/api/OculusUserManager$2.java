package com.lorletix.userserver.api;

import com.lorletix.userserver.managerservice.aidl.UserSyncListener;

/**
 * Binder listener stub holding its owning manager and the caller's sync listener.
 */
public abstract class OculusUserManager$2 extends UserSyncListener.Stub {
  public OculusUserManager this$0;
  public com.lorletix.userserver.managerservice.UserSyncListener val$userSyncListener;
}
