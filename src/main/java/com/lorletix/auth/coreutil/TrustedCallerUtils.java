package com.lorletix.auth.coreutil;

/** Bound by GeneratedCoreUtilModuleKt; no caller asks it for anything yet. */
public class TrustedCallerUtils {
  public TrustedCallerUtils(int unused) {}
}
