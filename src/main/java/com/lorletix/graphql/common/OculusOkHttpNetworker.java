/*
 * Base GraphQL networker that forwards each call's request, headers and extra data unchanged to
 * its OkHttp transport and returns the resulting call. Subclasses are responsible for setting the
 * transport.
 */
package com.lorletix.graphql.common;

import app.core.GraphQLCall;
import app.core.GraphQLNetworker;
import app.core.GraphQLRequest;
import app.core.OkHttpNetworkTransport;

import com.facebook.infer.annotation.Nullsafe;
import com.google.common.collect.ImmutableMap;

/**
 * {@link GraphQLNetworker} that delegates every request to an {@link OkHttpNetworkTransport}.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class OculusOkHttpNetworker implements GraphQLNetworker {

  public OkHttpNetworkTransport mOkHttpNetworkTransport;

  @Override
  public final GraphQLCall execute(
    GraphQLRequest request,
    ImmutableMap headers,
    ImmutableMap extraData) {
    // The transport field must already be set, as OculusSchemaOkHttpNetworker's argument
    // constructor does; otherwise this dereference throws NullPointerException.
    return this.mOkHttpNetworkTransport.execute(request, headers, extraData);
  }
}
