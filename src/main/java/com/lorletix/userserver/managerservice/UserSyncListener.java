package com.lorletix.userserver.managerservice;

/** What a client of OculusUserManager is told after a user sync; its binder is aidl's. */
public interface UserSyncListener {
  void onSyncUsers();
}
