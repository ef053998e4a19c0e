/*
 * Holds the mutation's QUERY_NAME and a Builder that implements both builder interfaces through
 * RemoveFromFavoriteAppsMutation.Builder. Its params is a fresh GraphQlCallWrapper for each
 * instance.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class RemoveFromFavoriteAppsMutationImpl() {
  public companion object {
    public const val QUERY_NAME:String = "RemoveFromFavoriteAppsMutation"
  }

  @GeneratedGraphQL
  public class Builder : RemoveFromFavoriteAppsMutation.Builder {
    @JvmField
    public val params:GraphQlCallWrapper = GraphQlCallWrapper.create()
  }
}
