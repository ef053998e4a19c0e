/*
 * JSON-backed models for the cancel-invite answer. The outer model and the nested
 * HwSecondaryUserCancelInvite each hand their own JSONObject to GraphQLModel and add no accessors,
 * so nothing here extracts the nested object.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQLModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class HwLockscreenCancelInviteResponseImpl @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwLockscreenCancelInviteResponse {
    @GeneratedGraphQL
    @ThreadSafe
    class HwSecondaryUserCancelInvite @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwLockscreenCancelInviteResponse.HwSecondaryUserCancelInvite {
        
    }

}
