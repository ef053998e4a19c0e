package com.lorletix.security.basecomponent;

import core.PermissionPolicy;

import com.facebook.infer.annotation.Nullsafe;

/**
 * BroadcastReceiver base class to be exposed to other OS applications (system applications).
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusSystemSecureBroadcastReceiver extends OculusPublicBroadcastReceiver {
  @Override
  public PermissionPolicy getPermissionPolicy() {
    return PermissionPolicy.Rules.system();
  }
}
