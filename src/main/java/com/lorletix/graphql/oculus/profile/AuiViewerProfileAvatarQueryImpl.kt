/*
 * Supplies the concrete Builder and the constant name for the profile avatar query; each Builder
 * instance creates its own params object on construction.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerProfileAvatarQueryImpl {
  @GeneratedGraphQL
  public class Builder : AuiViewerProfileAvatarQuery.Builder {
    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    public const val QUERY_NAME: String = "AuiViewerProfileAvatarQuery"
  }
}
