package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Generated implementation of the AuiViewerProfileQuery request. */
@GeneratedGraphQL
class AuiViewerProfileQueryImpl {

  /**
   * Every Builder instance runs GraphQlCallWrapper.create() once, in its own property initializer.
   */
  @GeneratedGraphQL
  class Builder : AuiViewerProfileQuery.Builder {

    /** The GraphQL parameters for this request. */
    @JvmField
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  companion object {

    @JvmField
    val QUERY_NAME: String = "AuiViewerProfileQuery"
  }
}
