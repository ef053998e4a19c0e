package com.lorletix.security.basecomponent;

import core.PermissionPolicy;

import com.facebook.infer.annotation.Nullsafe;

/**
 * BroadcastReceiver base class for a receiver to be exposed to other packages.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusPublicBroadcastReceiver extends OculusSecureBroadcastReceiverBase {
  /** Any app may send. */
  @Override
  public PermissionPolicy getPermissionPolicy() {
    return PermissionPolicy.Rules.any();
  }
}
