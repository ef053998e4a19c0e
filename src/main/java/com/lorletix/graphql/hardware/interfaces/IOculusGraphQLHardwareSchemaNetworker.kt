/*
 * Generic contract for a hardware-schema networker, binding a request type to its request, body
 * and headers builders and to a call that yields GraphQLResponse; it declares no members.
 */
package com.lorletix.graphql.hardware.interfaces

import app.core.GraphQLCall
import app.core.GraphQLResponse
import com.facebook.graphql.minimal.service.interfaces.IRequest

interface IOculusGraphQLHardwareSchemaNetworker<
        TRequest : IRequest,
        TRequestBuilder : IRequest.IBuilder<TRequest, IRequest.IBody, IRequest.IHeaders>,
        TRequestBodyBuilder : IRequest.IBody.IBuilder<IRequest.IBody>,
        TRequestHeadersBuilder : IRequest.IHeaders.IBuilder<IRequest.IHeaders>,
        TCall : GraphQLCall<GraphQLResponse>
        >
