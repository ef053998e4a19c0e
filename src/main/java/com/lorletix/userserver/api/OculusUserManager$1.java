package com.lorletix.userserver.api;

import com.lorletix.userserver.managerservice.aidl.DeviceOwnershipCallback;

/**
 * Binder callback stub holding its owning manager and the caller's ownership callback.
 */
public abstract class OculusUserManager$1 extends DeviceOwnershipCallback.Stub {
  public OculusUserManager this$0;
  public com.lorletix.userserver.managerservice.DeviceOwnershipCallback val$callback;
}
