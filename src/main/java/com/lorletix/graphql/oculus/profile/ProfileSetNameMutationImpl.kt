/*
 * Provides a Builder for ProfileSetNameMutation and the name constant for that query.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSetNameMutationImpl {

    @GeneratedGraphQL
    class Builder : ProfileSetNameMutation.Builder {
        /**
         * Each Builder instance creates its own wrapper.
         */
        val params = GraphQlCallWrapper.create()

    }

    companion object {
        const val QUERY_NAME = "ProfileSetNameMutation"
    }
}
