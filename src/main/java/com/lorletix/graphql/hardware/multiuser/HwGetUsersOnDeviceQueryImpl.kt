/*
 * Concrete builder for the users-on-device query: every Builder creates a separate
 * GraphQlCallWrapper for parameters, and QUERY_NAME carries the operation name.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HwGetUsersOnDeviceQueryImpl {
    @GeneratedGraphQL
    class Builder : HwGetUsersOnDeviceQuery.Builder {
        @JvmField
        val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
    }


    companion object {
        const val QUERY_NAME: String = "HwGetUsersOnDevice"
    }
}
