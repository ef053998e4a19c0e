/*
 * Concrete AcceptLoginNonceMutation builder: each Builder creates its own GraphQlCallWrapper for
 * call parameters, and QUERY_NAME holds the operation name.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class AcceptLoginNonceMutationImpl {
    @GeneratedGraphQL
    class Builder : AcceptLoginNonceMutation.Builder {
        @JvmField
        val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
    }


    companion object {
        const val QUERY_NAME: String = "AcceptLoginNonceMutation"
    }
}
