package core;

/** The device-management app that administers the device. */
public final class AdminPackages {
  public static final String ADMIN_PACKAGE = "com.lorletix.q4bservice";

  private AdminPackages() {}
}
