package com.lorletix.security.basecomponent;

import app.core.ServiceBase;
import core.StubErrors;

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
    // This constructor always throws after super() returns, so no instance can finish construction
    // through it.
    throw StubErrors.createAndThrow();
  }
}
