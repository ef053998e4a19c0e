package com.lorletix.security.basecomponent;

import core.PermissionPolicy;

import com.facebook.infer.annotation.Nullsafe;

import java.util.Collections;

/**
 * Public broadcast receiver base class for broadcasts secured by an FB permission.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusFbPermissionSecureBroadcastReceiver
    extends OculusPublicBroadcastReceiver {
  /** The FbPermission a sender must hold. */
  public abstract String getFbPermission();

  @Override
  public PermissionPolicy getPermissionPolicy() {
    return PermissionPolicy.Rules.fbPermissions(Collections.singleton(getFbPermission()));
  }
}
