/*
 * Gives the avatar query's Builder its own parameter holder, set once at construction, and keeps
 * the operation name in a constant.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
internal class VRProfileAvatarQueryImpl {
    @GeneratedGraphQL
    class Builder : VRProfileAvatarQuery.Builder {
        @JvmField
        val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
    }

    companion object {
        const val QUERY_NAME: String = "VRProfileAvatarQuery"
    }
}
