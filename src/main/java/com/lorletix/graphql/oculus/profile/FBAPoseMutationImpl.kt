package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Generated implementation of the FBAPoseMutation request. */
@GeneratedGraphQL
class FBAPoseMutationImpl {

  @GeneratedGraphQL
  class Builder : FBAPoseMutation.Builder {

    /** The GraphQL parameters for this request. */
    @JvmField
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  companion object {

    @JvmField
    val QUERY_NAME: String = "FBAPoseMutation"
  }
}
