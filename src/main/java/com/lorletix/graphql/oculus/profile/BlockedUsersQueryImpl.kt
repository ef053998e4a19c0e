package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Generated implementation of the BlockedUsersQuery request. */
@GeneratedGraphQL
class BlockedUsersQueryImpl {

  /**
   * Every new Builder gets its params from its own GraphQlCallWrapper.create() call.
   */
  @GeneratedGraphQL
  class Builder : BlockedUsersQuery.Builder {

    /** The GraphQL parameters for this request. */
    @JvmField
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  companion object {

    @JvmField
    val QUERY_NAME: String = "BlockedUsersQuery"
  }
}
