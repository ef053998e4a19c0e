/*
 * Supplies the concrete Builder and the query name constant that identifies this query; each
 * Builder instance gets a fresh params object when it is created.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerAvatarOnlyQueryImpl {
  @GeneratedGraphQL
  public class Builder : AuiViewerAvatarOnlyQuery.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "AuiViewerAvatarOnlyQuery"
  }
}
