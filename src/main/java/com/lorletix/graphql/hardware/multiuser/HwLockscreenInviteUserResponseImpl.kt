/*
 * JSON-backed models for the invite answer. The outer model and the nested SecondaryUserInviteLink
 * only pass their own JSONObject to GraphQLModel, so the caller builds the nested model from its
 * sub-object.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQLModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class HwLockscreenInviteUserResponseImpl @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwLockscreenInviteUserResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class SecondaryUserInviteLink @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwLockscreenInviteUserResponse.SecondaryUserInviteLink {
        
    }

}
