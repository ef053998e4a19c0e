/*
 * Backs ProfileSetNameMutationResponse with three nested classes, ChangeHandleUser, Viewer and
 * User, which mirror the interface path one to one. Each is built from a JSONObject passed
 * unchanged to the aliased base model and adds no members.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as TreeJsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileSetNameMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) :
    TreeJsonModel(jsonObject),
    ProfileSetNameMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class ChangeHandleUser @DoNotStrip constructor(jsonObject: JSONObject) :
        TreeJsonModel(jsonObject),
        ProfileSetNameMutationResponse.ChangeHandleUser {
        @GeneratedGraphQL
        @ThreadSafe
        class Viewer @DoNotStrip constructor(jsonObject: JSONObject) :
            TreeJsonModel(jsonObject),
            ProfileSetNameMutationResponse.ChangeHandleUser.Viewer {
            @GeneratedGraphQL
            @ThreadSafe
            class User @DoNotStrip constructor(jsonObject: JSONObject) :
                TreeJsonModel(jsonObject),
                ProfileSetNameMutationResponse.ChangeHandleUser.Viewer.User {

            }
        }
    }
}
