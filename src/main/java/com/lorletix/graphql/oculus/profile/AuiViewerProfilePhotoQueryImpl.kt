/*
 * Supplies the concrete Builder and the constant name for the profile photo query; each Builder
 * instance creates its own params object on construction.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerProfilePhotoQueryImpl {
  @GeneratedGraphQL
  public class Builder : AuiViewerProfilePhotoQuery.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "AuiViewerProfilePhotoQuery"
  }
}
