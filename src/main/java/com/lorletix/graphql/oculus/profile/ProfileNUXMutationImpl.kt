/*
 * Supplies the concrete ProfileNUXMutation builder, whose params is a fresh GraphQlCallWrapper per
 * instance, and the mutation's QUERY_NAME constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileNUXMutationImpl {
  @GeneratedGraphQL
  public class Builder : ProfileNUXMutation.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "ProfileNUXMutation"
  }
}
