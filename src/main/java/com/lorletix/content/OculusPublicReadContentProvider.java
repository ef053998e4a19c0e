package com.lorletix.content;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Read-side provider on the permissions base class that overrides assertReadOnlyPermissions.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusPublicReadContentProvider extends OculusFbPermissionsContentProvider {

  /** Reads are public; writes keep the FbPermission rule. */
  @Override
  public void assertReadOnlyPermissions() {}
}
