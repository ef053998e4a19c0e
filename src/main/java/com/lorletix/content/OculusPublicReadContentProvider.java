package com.lorletix.content;

import core.ThrowHelper;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Read-side provider on the permissions base class that overrides assertReadOnlyPermissions.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusPublicReadContentProvider extends OculusFbPermissionsContentProvider {

  public OculusPublicReadContentProvider() {
    throw ThrowHelper.createAndThrow();
  }

  @Override
  public void assertReadOnlyPermissions() {
    throw ThrowHelper.createAndThrow();
  }
}
