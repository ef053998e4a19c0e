package com.lorletix.content;

import core.ThrowHelper;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class AdbContentProvider extends OculusPublicContentProvider {
  /**
   * Android's fixed uid for the adb shell user.
   */
  public static final int SHELL_UID = 2000;

  public AdbContentProvider() {
    throw ThrowHelper.createAndThrow();
  }

  @Override
  public final boolean onCheckWritePermissions() {
    throw ThrowHelper.createAndThrow();
  }
}
