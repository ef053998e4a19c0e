/*
 * Injectable holder that fetches the application context once, when constructed, and keeps it in a
 * final field for callers. It is marked for API level 24.
 */
package com.lorletix.directboot;

import app.core.AppContext;

import android.annotation.TargetApi;
import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.ultralight.Inject;

@TargetApi(24)
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DirectBootUtils {

  public final Context mAppContext;

  @Inject
  public DirectBootUtils() {
    // The context is read once here, so every later reader of the field sees this same object.
    mAppContext = AppContext.get();
  }
}
