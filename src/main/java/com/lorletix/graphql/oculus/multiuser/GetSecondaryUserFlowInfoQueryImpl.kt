/*
 * Supplies the concrete GetSecondaryUserFlowInfoQuery builder, keeping its call parameters in
 * params, plus the operation name.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class GetSecondaryUserFlowInfoQueryImpl {
  @GeneratedGraphQL
  class Builder : GetSecondaryUserFlowInfoQuery.Builder {
    /**
     * Initialized once per Builder instance and never reassigned.
     */
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

  }

  companion object {
    const val QUERY_NAME: String = "GetSecondaryUserFlowInfoQuery"
  }
}
