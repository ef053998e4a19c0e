package com.lorletix.security.basecomponent;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Public broadcast receiver base class for broadcasts secured by an FB permission.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusFbPermissionSecureBroadcastReceiver
    extends OculusPublicBroadcastReceiver {}
