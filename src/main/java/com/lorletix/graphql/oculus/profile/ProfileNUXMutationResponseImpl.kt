/*
 * Wraps a mutation's JSON response in three nested model classes. Each class takes one JSONObject,
 * hands it unchanged to the aliased base model, and implements the ProfileNUXMutationResponse
 * interface at the same path. None of them adds fields or methods of its own.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as TreeJsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileNUXMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) :
    TreeJsonModel(jsonObject),
    ProfileNUXMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class XocCreateMrProfileNux @DoNotStrip constructor(jsonObject: JSONObject) :
        TreeJsonModel(jsonObject),
        ProfileNUXMutationResponse.XocCreateMrProfileNux {
        @GeneratedGraphQL
        @ThreadSafe
        class MrProfileNux @DoNotStrip constructor(jsonObject: JSONObject) :
            TreeJsonModel(jsonObject),
            ProfileNUXMutationResponse.XocCreateMrProfileNux.MrProfileNux {

        }
    }
}
