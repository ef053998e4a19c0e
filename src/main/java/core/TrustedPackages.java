package core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Trusted alongside the admin package. The code gives none: this is the other device owner that
 * DeviceAdmin.hasOculusDeviceOwner checks.
 */
public final class TrustedPackages {
  public static final List<String> PACKAGES =
      Collections.unmodifiableList(Arrays.asList("com.lorletix.q4b.mdm"));

  private TrustedPackages() {}
}
