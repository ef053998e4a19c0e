/*
 * Gives each level of ProfileSaveGenAIImageMutationResponse a concrete class that takes a
 * JSONObject, passes it to the aliased base model, and implements the interface at the same path.
 * The four classes nest in the same order as the interfaces, and none reads a field itself.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as TreeJsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileSaveGenAIImageMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) :
    TreeJsonModel(jsonObject),
    ProfileSaveGenAIImageMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class UserProfileBackgroundChangeTemporary @DoNotStrip constructor(jsonObject: JSONObject) :
        TreeJsonModel(jsonObject),
        ProfileSaveGenAIImageMutationResponse.UserProfileBackgroundChangeTemporary {
        @GeneratedGraphQL
        @ThreadSafe
        class User @DoNotStrip constructor(jsonObject: JSONObject) :
            TreeJsonModel(jsonObject),
            ProfileSaveGenAIImageMutationResponse.UserProfileBackgroundChangeTemporary.User {
            /**
             * ProfileBackground is the innermost level and has an empty body.
             */
            @GeneratedGraphQL
            @ThreadSafe
            class ProfileBackground @DoNotStrip constructor(jsonObject: JSONObject) :
                TreeJsonModel(jsonObject),
                ProfileSaveGenAIImageMutationResponse.UserProfileBackgroundChangeTemporary.User.ProfileBackground {

            }
        }
    }
}
