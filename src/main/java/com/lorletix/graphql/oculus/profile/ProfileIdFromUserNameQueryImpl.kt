/*
 * Names the ProfileIdFromUserNameQuery operation and supplies a Builder holding per-instance
 * params.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileIdFromUserNameQueryImpl {

  @GeneratedGraphQL
  public class Builder : ProfileIdFromUserNameQuery.Builder {

    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "ProfileIdFromUserNameQuery"
  }
}
