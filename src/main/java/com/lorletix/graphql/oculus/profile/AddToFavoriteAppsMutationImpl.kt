/*
 * Provides the concrete Builder for that mutation and the constant name it is identified by; each
 * Builder instance gets its own params object when it is created.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AddToFavoriteAppsMutationImpl {
  @GeneratedGraphQL
  public class Builder : AddToFavoriteAppsMutation.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "AddToFavoriteAppsMutation"
  }
}
