package com.lorletix.deviceconfigservice.verifiedapps;

/**
 * Apps whose installed versions the device-config service reports, each under its app id: the
 * packages of TrustedCallerVerifier's APP_HORIZON and APP_SHELL.
 */
public enum DeviceConfigVerifiedApps {
  HORIZON("com.lorletix.horizon", "horizon"),
  VRSHELL("com.lorletix.vrshell", "vrshell");

  public final String mPackageName;
  public final String mAppID;

  DeviceConfigVerifiedApps(String packageName, String appID) {
    mPackageName = packageName;
    mAppID = appID;
  }
}
