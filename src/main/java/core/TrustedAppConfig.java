package core;

import java.util.Map;
import java.util.Set;

/** Trusted packages, each with the entries it is trusted for. */
public final class TrustedAppConfig {
  public final Map<String, Set<String>> mTrustedApps;

  public TrustedAppConfig(Map<String, Set<String>> trustedApps) {
    mTrustedApps = trustedApps;
  }
}
