// Stand-in for the maker's mobile-config library: where a config value came from. The client
// switches on ordinal(), so the order is fixed: DEFAULT__* sources sit at 4-9, 11, 12, 14 and 15.
package com.facebook.mobileconfig.factory;

public enum MobileConfigValueSource {
  UNKNOWN,
  SERVER,
  OVERRIDE,
  SERVER_CACHED,
  DEFAULT__SERVICE_NOT_FOUND,
  DEFAULT__INVALID_CONFIG_PARAM_NAME,
  DEFAULT__NO_SESSION,
  DEFAULT__NOT_SUBSCRIBED,
  DEFAULT__PARAM_NOT_FOUND,
  DEFAULT__TYPE_MISMATCH,
  EMERGENCY_PUSH,
  DEFAULT__NO_VALUE,
  DEFAULT__INVALID_VALUE,
  OTA,
  DEFAULT__ACCESS_DENIED,
  DEFAULT__SCHEMA;

  /** The wire number of this source, as the service sends it. */
  public int getSource() {
    return ordinal();
  }

  public static MobileConfigValueSource fromInt(int source) {
    MobileConfigValueSource[] all = values();
    return source >= 0 && source < all.length ? all[source] : UNKNOWN;
  }
}
