/*
 * Backs ProfileSetBioMutationResponse with two nested classes, SetBiographyUser and User. Each is
 * constructed from a JSONObject that it hands straight to the aliased base model.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as TreeJsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileSetBioMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) :
    TreeJsonModel(jsonObject),
    ProfileSetBioMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class SetBiographyUser @DoNotStrip constructor(jsonObject: JSONObject) :
        TreeJsonModel(jsonObject),
        ProfileSetBioMutationResponse.SetBiographyUser {
        /**
         * The innermost class adds nothing beyond its base class and its interface.
         */
        @GeneratedGraphQL
        @ThreadSafe
        class User @DoNotStrip constructor(jsonObject: JSONObject) :
            TreeJsonModel(jsonObject),
            ProfileSetBioMutationResponse.SetBiographyUser.User {

        }
    }
}
