package com.lorletix.logging.utils;

import com.facebook.infer.annotation.Nullsafe;

/** Storage logging helpers, bound for the injector. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class StorageLoggingUtils {
  /** The int argument is ignored, like the other injector-built classes' int constructors. */
  public StorageLoggingUtils(int i) {}
}
