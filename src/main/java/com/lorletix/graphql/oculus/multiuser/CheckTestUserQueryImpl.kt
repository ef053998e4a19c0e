/*
 * Supplies the concrete CheckTestUserQuery builder, which holds its call parameters in params,
 * plus the operation name.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CheckTestUserQueryImpl {
  @GeneratedGraphQL
  class Builder : CheckTestUserQuery.Builder {
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

  }

  companion object {
    /**
     * This name lacks the Query suffix of the class name, so it cannot be derived from the class.
     */
    const val QUERY_NAME: String = "CheckTestUser"
  }
}
