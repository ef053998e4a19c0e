package com.lorletix.security.basecomponent;

import app.core.ServiceBase;

import android.annotation.SuppressLint;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Service base class for a service to be exposed to other packages.
 */
@SuppressLint("EndpointWithoutSwitchOff")
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusPublicService extends ServiceBase {
  public OculusPublicService() {
    super();
  }
}
