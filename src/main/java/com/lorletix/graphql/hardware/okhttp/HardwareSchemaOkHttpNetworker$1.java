package com.lorletix.graphql.hardware.okhttp;

import app.core.NetworkConfig;

import javax.annotation.Nullable;

/** Config of the hardware schema: the graph url, and the device token sent as the app token. */
public class HardwareSchemaOkHttpNetworker$1 implements NetworkConfig {
  public final String url;
  public final String appToken;

  public HardwareSchemaOkHttpNetworker$1(String url, String appToken) {
    this.url = url;
    this.appToken = appToken;
  }

  @Override
  public final String getUrl() {
    return url;
  }

  @Override
  public final String getAppToken() {
    return appToken;
  }

  @Nullable
  @Override
  public final String getDeviceToken() {
    return null;
  }

  @Nullable
  @Override
  public final String getUserAgent() {
    return null;
  }
}
