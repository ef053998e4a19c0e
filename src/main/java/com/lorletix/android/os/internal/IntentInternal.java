/*
 * Holds one public string constant naming the intent extra for user handles.
 */
package com.lorletix.android.os.internal;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class IntentInternal {
  public static final String EXTRA_USER_HANDLE = "android.intent.extra.user_handle";
}
