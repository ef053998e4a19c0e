package core;

/**
 * The device-management app. The code gives no name: this is the first device owner that
 * DeviceAdmin.hasOculusDeviceOwner checks.
 */
public final class AdminPackages {
  public static final String ADMIN_PACKAGE = "com.lorletix.q4bservice";

  private AdminPackages() {}
}
