/*
 * Networker type for the oculus schema that adds no methods to GraphQLNetworker. Its type
 * parameters bind the request, builder and call types.
 */
package com.lorletix.graphql.oculus.interfaces;

import app.core.GraphQLCall;
import app.core.GraphQLNetworker;

import com.facebook.graphql.minimal.service.interfaces.IRequest;

public interface IOculusGraphQLOculusSchemaNetworker<
  TRequest extends IRequest,
  TRequestBuilder extends IRequest.IBuilder,
  TRequestBodyBuilder extends IRequest.IBody.IBuilder,
  TRequestHeadersBuilder extends IRequest.IHeaders.IBuilder,
  TCall extends GraphQLCall> extends GraphQLNetworker {
}
