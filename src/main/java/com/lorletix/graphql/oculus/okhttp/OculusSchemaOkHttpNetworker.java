package com.lorletix.graphql.oculus.okhttp;

import app.core.GraphQLCall;
import app.core.OkHttpNetworkTransport;

import com.facebook.graphql.minimal.service.interfaces.IRequest;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.graphql.common.OculusOkHttpNetworker;
import com.lorletix.graphql.oculus.interfaces.IOculusGraphQLOculusSchemaNetworker;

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

    final OculusSchemaOkHttpNetworker$1 graphQLConfig =
      new OculusSchemaOkHttpNetworker$1(url, userToken, appToken, userAgent);
    // The transport takes the config and the given OkHttp settings.
    this.mOkHttpNetworkTransport = new OkHttpNetworkTransport(graphQLConfig, okHttpClient);
  }

  /**
   * Leaves mOkHttpNetworkTransport null; it must be assigned before execute.
   */
  public OculusSchemaOkHttpNetworker() {
  }
}
