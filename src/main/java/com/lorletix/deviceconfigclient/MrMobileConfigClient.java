package com.lorletix.deviceconfigclient;

import android.content.Context;

import app.core.MobileConfigBaseClient;

/** The mobile-config client of this device's config service package. */
public final class MrMobileConfigClient extends MobileConfigBaseClient {
  public MrMobileConfigClient(Context context, String servicePackage) {
    super(context, servicePackage);
  }
}
