package com.lorletix.auth.coreutil;

import app.core.FbPermission;
import app.core.FbPermissionChecker;
import app.core.PermissionCache;
import app.core.SecurePermissionStrategy;

/** The FbPermission check auth callers go through: trusted callers that were granted it. */
public final class CoreUtilModuleKt {
  private CoreUtilModuleKt() {}

  public static FbPermission provideFbPermission() {
    return new FbPermissionChecker(new PermissionCache(16), new SecurePermissionStrategy(0));
  }
}
