package com.lorletix.content;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.secure.content.provider.FbPermissionContentProvider;

/** Provider guarded by the FbPermission that {@link #getFbPermission()} names. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class AbstractOculusContentProvider extends FbPermissionContentProvider {

  /** The check of read calls; the read rule unless a subclass relaxes it. */
  public void assertReadOnlyPermissions() {
    super.onAssertReadPermissions();
  }

  @Override
  public final void onAssertReadPermissions() {
    assertReadOnlyPermissions();
  }
}
