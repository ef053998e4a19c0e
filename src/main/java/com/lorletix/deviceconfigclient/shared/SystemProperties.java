package com.lorletix.deviceconfigclient.shared;

import javax.annotation.Nullable;

/** The hidden android.os.SystemProperties class, looked up once; null where it is missing. */
public final class SystemProperties {
  @Nullable public static final Class SYSTEM_PROPS_CLASS = find();

  @Nullable
  private static Class find() {
    try {
      return Class.forName("android.os.SystemProperties");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}
