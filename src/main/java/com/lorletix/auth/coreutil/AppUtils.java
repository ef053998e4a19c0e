package com.lorletix.auth.coreutil;

import android.content.Context;

/** Bound by GeneratedCoreUtilModuleKt; no caller asks it for anything yet. */
public class AppUtils {
  public AppUtils(Context context) {}
}
