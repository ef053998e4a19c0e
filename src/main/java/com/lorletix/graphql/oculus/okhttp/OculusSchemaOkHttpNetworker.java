/*
 * Concrete OkHttp networker for the oculus schema. The argument constructor packs the url, tokens
 * and user agent into an immutable Config. It pairs that Config with the given OkHttpClient in an
 * OkHttpNetworkTransport, stored in the inherited field that execute uses. Config implements
 * GraphQLConfig through plain getters. Its one-argument constructor derives the endpoint url, and
 * the string becomes the app token.
 */
package com.lorletix.graphql.oculus.okhttp;

import app.core.GraphQLCall;
import app.core.GraphQLConfig;
import app.core.OkHttpNetworkTransport;

import com.facebook.graphql.minimal.service.interfaces.IRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.graphql.common.OculusOkHttpNetworker;
import com.lorletix.graphql.oculus.interfaces.IOculusGraphQLOculusSchemaNetworker;
import com.lorletix.http.core.endpoint.EndpointModule;

import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusSchemaOkHttpNetworker
  extends OculusOkHttpNetworker
  implements
  IOculusGraphQLOculusSchemaNetworker<
    IRequest,
    IRequest.IBuilder,
    IRequest.IBody.IBuilder,
    IRequest.IHeaders.IBuilder,
    GraphQLCall> {

  public OculusSchemaOkHttpNetworker(
    OkHttpClient okHttpClient,
    @Nullable String url,
    @Nullable String userToken,
    @Nullable String appToken,
    @Nullable String userAgent) {

    // All four values may be null; Config stores them without checks.
    final Config graphQLConfig =
      new Config(url, userToken, appToken, userAgent);
    // The transport takes the config and the given OkHttp settings.
    this.mOkHttpNetworkTransport = new OkHttpNetworkTransport(graphQLConfig, okHttpClient);
  }

  /**
   * Leaves the inherited transport null, so it must be assigned before execute is called.
   */
  public OculusSchemaOkHttpNetworker() {
  }

  /**
   * Config of the oculus schema; by default the endpoint setting's url (the headset graph host when
   * unset) with a null user token and user agent.
   */
  public static class Config implements GraphQLConfig {
    public final String url;
    public final String userToken;
    public final String appToken;
    public final String userAgent;

    public Config(final String string) {
      // Uses the endpoint override when it is non-null, otherwise the default host, then appends
      // "graphql" with no separator. For example, an override "H/" gives "H/graphql", so a base
      // without a trailing slash is joined directly.
      this(Objects.requireNonNullElse(EndpointModule.getEndpointOverride(), "https://graph.headset.example/") + "graphql",
          null, string, null);
    }

    /**
     * Fields are final, so a Config never changes after construction.
     */
    public Config(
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
}
