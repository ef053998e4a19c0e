package com.lorletix.graphql.oculus.okhttp;

import app.core.GraphQLConfig;

import com.lorletix.http.core.endpoint.EndpointModule;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Config of the oculus schema; by default the endpoint setting's url (the headset graph host when
 * unset) with a null user token and user agent.
 */
public class OculusSchemaOkHttpNetworker$1 implements GraphQLConfig {
  public final String url;
  public final String userToken;
  public final String appToken;
  public final String userAgent;

  public OculusSchemaOkHttpNetworker$1(final String string) {
    this(Objects.requireNonNullElse(EndpointModule.getEndpointOverride(), "https://graph.headset.example/") + "graphql",
        null, string, null);
  }

  public OculusSchemaOkHttpNetworker$1(
      @Nullable String url, @Nullable String userToken, @Nullable String appToken, @Nullable String userAgent) {
    this.url = url;
    this.userToken = userToken;
    this.appToken = appToken;
    this.userAgent = userAgent;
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
