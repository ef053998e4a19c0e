/*
 * Names the ProfileHeadshotQuery operation and supplies a Builder holding per-instance params.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileHeadshotQueryImpl {

  @GeneratedGraphQL
  public class Builder : ProfileHeadshotQuery.Builder {

    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {

    /**
     * const: inlined into callers, so changing it needs them recompiled.
     */
    public const val QUERY_NAME: String = "ProfileHeadshotQuery"
  }
}
