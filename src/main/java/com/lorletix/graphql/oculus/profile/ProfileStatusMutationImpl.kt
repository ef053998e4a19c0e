/*
 * Pairs the mutation's QUERY_NAME with a Builder whose only state is params, a fresh
 * GraphQlCallWrapper.create() result for each builder instance.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileStatusMutationImpl() {
  public companion object {
    public const val QUERY_NAME:String = "ProfileStatusMutation"
  }

  @GeneratedGraphQL
  public class Builder : ProfileStatusMutation.Builder {
    @JvmField
    public val params:GraphQlCallWrapper = GraphQlCallWrapper.create()
  }
}
