/*
 * Backs ProfileSetUserNameMutationResponse with three nested classes, UserUsernameChange, Viewer
 * and User, each matching the interface at the same path. Every class takes a JSONObject, passes
 * it unchanged to the aliased base model, and declares no members.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as TreeJsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileSetUserNameMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) :
    TreeJsonModel(jsonObject),
    ProfileSetUserNameMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class UserUsernameChange @DoNotStrip constructor(jsonObject: JSONObject) :
        TreeJsonModel(jsonObject),
        ProfileSetUserNameMutationResponse.UserUsernameChange {
        @GeneratedGraphQL
        @ThreadSafe
        class Viewer @DoNotStrip constructor(jsonObject: JSONObject) :
            TreeJsonModel(jsonObject),
            ProfileSetUserNameMutationResponse.UserUsernameChange.Viewer {
            /**
             * User sits three levels deep, so outside code names it
             * ProfileSetUserNameMutationResponseImpl.UserUsernameChange.Viewer.User.
             */
            @GeneratedGraphQL
            @ThreadSafe
            class User @DoNotStrip constructor(jsonObject: JSONObject) :
                TreeJsonModel(jsonObject),
                ProfileSetUserNameMutationResponse.UserUsernameChange.Viewer.User {

            }
        }
    }
}
