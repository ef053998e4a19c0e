/*
 * Reads the app-sharing status answer straight from its JSON on every access, with nothing cached.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQLModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class GetDeviceAppSharingStatusResponseImpl @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), GetDeviceAppSharingStatusResponse {
    /**
     * Null when current_device is missing or is not an object; otherwise a new wrapper is built on
     * each read.
     */
    val currentDevice: CurrentDevice?
        get() = mRawModel.optJSONObject("current_device")?.let { CurrentDevice(it) }

    @GeneratedGraphQL
    @ThreadSafe
    class CurrentDevice @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), GetDeviceAppSharingStatusResponse.CurrentDevice {
        /**
         * optBoolean yields false for a missing or non-boolean value, so false cannot be told
         * apart from an absent field.
         */
        val isAppSharingEnabled: Boolean
            get() = mRawModel.optBoolean("is_app_sharing_enabled")
    }

}
