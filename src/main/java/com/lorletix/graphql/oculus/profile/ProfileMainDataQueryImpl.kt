/*
 * Supplies the concrete ProfileMainDataQuery builder and the query's name. Each Builder instance
 * gets its own GraphQlCallWrapper from create().
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileMainDataQueryImpl {
  @GeneratedGraphQL
  public class Builder : ProfileMainDataQuery.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "ProfileMainDataQuery"
  }
}
