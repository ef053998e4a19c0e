/*
 * Provides a Builder for ProfileSetBioMutation and the name constant for that query.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSetBioMutationImpl {

    @GeneratedGraphQL
    class Builder : ProfileSetBioMutation.Builder {
        /**
         * A fresh wrapper is created once per Builder instance.
         */
        val params = GraphQlCallWrapper.create()

    }

    companion object {
        const val QUERY_NAME = "ProfileSetBioMutation"
    }
}
