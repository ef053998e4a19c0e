package com.lorletix.userserver.managerservice;

/** What a client of OculusUserManager is told about device ownership; its binder is aidl's. */
public interface DeviceOwnershipCallback {
  void onSuccess();

  void onFailure(int errorCode);
}
