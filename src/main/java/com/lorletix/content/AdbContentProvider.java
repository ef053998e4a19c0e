/*
 * Limits writes to the adb shell by overriding the public provider's write check.
 */
package com.lorletix.content;

import android.os.Binder;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class AdbContentProvider extends OculusPublicContentProvider {
  public static final int SHELL_UID = 2000;

  /** Only the adb shell may call. */
  @Override
  public final boolean onCheckWritePermissions() {
    // Any binder caller uid other than 2000 is refused.
    return Binder.getCallingUid() == SHELL_UID;
  }
}
