/*
 * Concrete builder for the lock-screen content query: each Builder creates its own
 * GraphQlCallWrapper for parameters, and QUERY_NAME gives the operation name.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HwVrLockScreenContentQueryImpl {
    @GeneratedGraphQL
    class Builder : HwVrLockScreenContentQuery.Builder {
        @JvmField
        val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
    }


    companion object {
        const val QUERY_NAME: String = "HwVrLockScreenContent"
    }
}
