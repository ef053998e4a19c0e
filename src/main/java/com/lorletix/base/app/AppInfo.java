package com.lorletix.base.app;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.ultralight.Inject;

/** Facts about the running app, bound once for the injector. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class AppInfo {
  @Inject
  public AppInfo() {}
}
