/*
 * Builder combines the five BuilderFor interfaces, so an implementer must satisfy all five. None
 * of them declares members, so Builder itself asks for nothing more.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class VRProfileContentQuery {
    @GeneratedGraphQL
    interface Builder : BuilderForFetchEmotesAndGenAiBackground, BuilderForFetchWorldsData, BuilderForNuxEnabled, BuilderForUseOldAvatarQuery, BuilderForUserId
    @GeneratedGraphQL
    interface BuilderForFetchEmotesAndGenAiBackground
    @GeneratedGraphQL
    interface BuilderForFetchWorldsData
    @GeneratedGraphQL
    interface BuilderForNuxEnabled
    @GeneratedGraphQL
    interface BuilderForUseOldAvatarQuery
    @GeneratedGraphQL
    interface BuilderForUserId

    companion object
}
