/*
 * Exposes the current process's name, read from Application.getProcessName(); callers must allow
 * for null.
 */
package com.lorletix.deviceconfigclient;

import android.app.Application;

import javax.annotation.Nullable;

public final class DeviceConfigClientUtil {
  @Nullable
  public static String getCurrentProcessName() {
    return Application.getProcessName();
  }
}
