/*
 * Supplies a concrete Builder for the profile query, along with the operation name that identifies
 * the query.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HorizonMyUserProfileQueryImpl {

  @GeneratedGraphQL
  class Builder : HorizonMyUserProfileQuery.Builder {

    /**
     * Each Builder creates its own parameter container when it is constructed, so Builders never
     * share parameters.
     */
    @JvmField val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  companion object {

    const val QUERY_NAME: String = "HorizonMyUserProfileQuery"
  }
}
