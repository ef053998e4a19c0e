/*
 * Holds the QUERY_NAME string and a Builder whose params field gets a new GraphQlCallWrapper each
 * time a Builder is constructed.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileUGCQueryImpl() {
  public companion object {
    public const val QUERY_NAME:String = "ProfileUGCQuery"
  }

  @GeneratedGraphQL
  public class Builder : ProfileUGCQuery.Builder {
    @JvmField
    public val params:GraphQlCallWrapper = GraphQlCallWrapper.create()
  }
}
