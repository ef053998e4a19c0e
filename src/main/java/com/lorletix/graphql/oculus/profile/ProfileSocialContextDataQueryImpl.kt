/*
 * Supplies a Builder for ProfileSocialContextDataQuery that holds call parameters, and the query's
 * name constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSocialContextDataQueryImpl {

    @GeneratedGraphQL
    class Builder : ProfileSocialContextDataQuery.Builder {
        /**
         * Each Builder gets its own wrapper from GraphQlCallWrapper.create().
         */
        val params = GraphQlCallWrapper.create()

    }

    companion object {
        const val QUERY_NAME = "ProfileSocialContextDataQuery"
    }
}
