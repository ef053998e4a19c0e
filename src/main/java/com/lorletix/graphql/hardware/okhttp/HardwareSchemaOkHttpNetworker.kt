/*
 * Builds a hardware-schema networker whose requests go through an OkHttpNetworkTransport made from
 * caller-supplied settings and an OkHttpClient. The no-argument constructor does none of that
 * setup, so mOkHttpNetworkTransport keeps whatever value the superclass gives it.
 */
package com.lorletix.graphql.hardware.okhttp

import app.core.GraphQLCall
import app.core.GraphQLResponse
import app.core.NetworkConfig
import app.core.OkHttpNetworkTransport
import okhttp3.OkHttpClient
import com.facebook.graphql.minimal.service.interfaces.IRequest
import com.lorletix.graphql.common.OculusOkHttpNetworker
import com.lorletix.graphql.hardware.interfaces.IOculusGraphQLHardwareSchemaNetworker

class HardwareSchemaOkHttpNetworker : OculusOkHttpNetworker, IOculusGraphQLHardwareSchemaNetworker<IRequest, IRequest.IBuilder<IRequest, IRequest.IBody, IRequest.IHeaders>, IRequest.IBody.IBuilder<IRequest.IBody>, IRequest.IHeaders.IBuilder<IRequest.IHeaders>, GraphQLCall<GraphQLResponse>> {
  constructor(okHttpClient: OkHttpClient, baseUrl: String?, deviceToken: String?, accessToken: String?, userAgent: String?) : super() {
    // baseUrl is exposed as url and accessToken as appToken, and the other two keep their names;
    // no value is checked, so nulls reach the transport as they are.
    val config = object : NetworkConfig {
      override val url: String? = baseUrl
      override val deviceToken: String? = deviceToken
      override val appToken: String? = accessToken
      override val userAgent: String? = userAgent
    }
    mOkHttpNetworkTransport = OkHttpNetworkTransport(config, okHttpClient)
  }

  constructor() : super()
}
