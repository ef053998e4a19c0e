/*
 * Supplies a Builder for ProfileSaveGenAIImageMutation that holds call parameters, plus the
 * query's name constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSaveGenAIImageMutationImpl {

    @GeneratedGraphQL
    class Builder : ProfileSaveGenAIImageMutation.Builder {
        /**
         * Each Builder gets its own wrapper from GraphQlCallWrapper.create() when it is
         * constructed.
         */
        val params = GraphQlCallWrapper.create()

    }

    companion object {
        const val QUERY_NAME = "ProfileSaveGenAIImageMutation"
    }
}
