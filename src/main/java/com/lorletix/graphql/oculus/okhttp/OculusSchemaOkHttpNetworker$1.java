package com.lorletix.graphql.oculus.okhttp;

import app.core.GraphQLConfig;

import com.lorletix.http.core.endpoint.EndpointModule;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Config with the endpoint setting's url (the headset graph host by default) and a null user token
 * and user agent; only appToken differs per instance.
 */
public class OculusSchemaOkHttpNetworker$1 implements GraphQLConfig {
  public final String url =
    Objects.requireNonNullElse(EndpointModule.getEndpointOverride(), "https://graph.headset.example/") + "graphql";
  public final String userToken = null;
  public final String appToken;
  public final String userAgent = null;

  public OculusSchemaOkHttpNetworker$1(final String string) {
    this.appToken = string;
  }

  @Nullable
  @Override
  public final String getAppToken() {
    return this.appToken;
  }

  @Nullable
  @Override
  public final String getUrl() {
    return this.url;
  }

  @Nullable
  @Override
  public final String getUserAgent() {
    return this.userAgent;
  }

  @Nullable
  @Override
  public final String getUserToken() {
    return this.userToken;
  }
}
