package com.lorletix.deviceconfigservice.verifiedapps;

/** Apps whose installed versions the device-config service reports, each under its app id. */
public enum DeviceConfigVerifiedApps {
  HORIZON("com.lorletix.horizon", "horizon"),
  VRSHELL("com.lorletix.vrshell", "vrshell"),
  USERSERVER("com.lorletix.userserver2", "userserver");

  public final String mPackageName;
  public final String mAppID;

  DeviceConfigVerifiedApps(String packageName, String appID) {
    mPackageName = packageName;
    mAppID = appID;
  }
}
