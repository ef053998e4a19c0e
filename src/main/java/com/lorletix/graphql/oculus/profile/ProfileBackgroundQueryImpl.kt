/*
 * Names the ProfileBackgroundQuery operation and supplies a Builder holding per-instance params.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileBackgroundQueryImpl {

  @GeneratedGraphQL
  public class Builder : ProfileBackgroundQuery.Builder {

    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {

    /**
     * const, so inlined into callers at compile time.
     */
    public const val QUERY_NAME: String = "ProfileBackgroundQuery"
  }
}
