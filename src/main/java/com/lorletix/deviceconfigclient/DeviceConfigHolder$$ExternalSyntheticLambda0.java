package com.lorletix.deviceconfigclient;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Carries a Context in mContext; subclasses supply call().
 */
public abstract class DeviceConfigHolder$$ExternalSyntheticLambda0 implements Callable {
  public Context mContext;
}
