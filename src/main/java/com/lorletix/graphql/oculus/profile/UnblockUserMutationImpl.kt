/*
 * Pairs the UnblockUserMutation builder with a parameter holder and keeps the operation name in a
 * constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
internal class UnblockUserMutationImpl {
    @GeneratedGraphQL
    class Builder : UnblockUserMutation.Builder {
        @JvmField
        val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
    }

    companion object {
        /**
         * A compile-time constant, so it can be used in annotations and `when` branches as well as
         * at run time.
         */
        const val QUERY_NAME: String = "UnblockUserMutation"
    }
}
