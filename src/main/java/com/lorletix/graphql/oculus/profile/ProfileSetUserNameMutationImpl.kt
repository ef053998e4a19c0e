/*
 * Provides a Builder for ProfileSetUserNameMutation along with that query's name constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSetUserNameMutationImpl {

    @GeneratedGraphQL
    class Builder : ProfileSetUserNameMutation.Builder {
        /**
         * Each Builder instance creates its own wrapper.
         */
        val params = GraphQlCallWrapper.create()

    }

    companion object {
        const val QUERY_NAME = "ProfileSetUserNameMutation"
    }
}
