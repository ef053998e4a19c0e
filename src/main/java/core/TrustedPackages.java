package core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Device-management packages trusted alongside the admin package. */
public final class TrustedPackages {
  public static final List<String> PACKAGES =
      Collections.unmodifiableList(Arrays.asList("com.lorletix.q4b.mdm"));

  private TrustedPackages() {}
}
