/*
 * Builder extends both the UseOldAvatarQuery and UserId builder interfaces, so an implementer must
 * satisfy both, and none of the three declares members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class VRProfileAvatarQuery {
    @GeneratedGraphQL
    interface Builder : BuilderForUseOldAvatarQuery, BuilderForUserId
    @GeneratedGraphQL
    interface BuilderForUseOldAvatarQuery
    @GeneratedGraphQL
    interface BuilderForUserId

    companion object
}
