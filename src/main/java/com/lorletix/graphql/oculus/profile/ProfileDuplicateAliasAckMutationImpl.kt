/*
 * Names the ProfileDuplicateAliasAckMutation operation and gives its Builder a params object
 * created anew per instance.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileDuplicateAliasAckMutationImpl {

  @GeneratedGraphQL
  public class Builder : ProfileDuplicateAliasAckMutation.Builder {

    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "ProfileDuplicateAliasAckMutation"
  }
}
