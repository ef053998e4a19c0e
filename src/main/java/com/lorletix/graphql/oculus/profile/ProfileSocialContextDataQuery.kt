/*
 * Declares the builder interfaces for ProfileSocialContextDataQuery; Builder extends the empty
 * BuilderForUserId.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileSocialContextDataQuery {
    @GeneratedGraphQL
    interface Builder : BuilderForUserId

    @GeneratedGraphQL
    interface BuilderForUserId

    companion object {

    }
}
