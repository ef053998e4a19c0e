/*
 * Reads the users-on-device answer from its JSON on each access: getters re-read mRawModel and
 * wrap nested objects in new models every call, so nothing is cached. xhwUsersOnDevice maps each
 * array element to an XhwUsersOnDevice, whose getters give id, owner flag, name, photo and status.
 * An array element that is not an object makes getJSONObject throw.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.GraphQLModel
import app.core.UserStatusEnum
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.graphql.modelutil.GraphQLField
import com.facebook.proguard.annotations.DoNotStrip
import java.util.Locale
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class HwGetUsersOnDeviceResponseImpl @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwGetUsersOnDeviceResponse {
    /** The device's users; empty when the answer lists none. */
    val xhwUsersOnDevice: List<XhwUsersOnDevice>
        get() = mRawModel.optJSONArray("xhw_users_on_device")
            ?.let { users -> (0 until users.length()).map { XhwUsersOnDevice(users.getJSONObject(it)) } }
            .orEmpty()

    @GeneratedGraphQL
    @ThreadSafe
    class XhwUsersOnDevice @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwGetUsersOnDeviceResponse.XhwUsersOnDevice {
        // optString gives an empty string when id is missing.
        val id: String
            get() = mRawModel.optString("id")

        val isDeviceOwner: Boolean
            get() = mRawModel.optBoolean("is_device_owner")

        // isNull is true both for a missing key and for JSON null, so getString runs only when a
        // value is present.
        val name: String?
            get() = if (mRawModel.isNull("name")) null else mRawModel.getString("name")

        val profilePhoto: ProfilePhoto?
            get() = mRawModel.optJSONObject("profile_photo")?.let { ProfilePhoto(it) }

        // Null when the field is JSON null; unknown or empty values fall back to UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
        @get:GraphQLField(field = "user_status", fieldType = "UserStatusEnum", graphQLType = "XHWUserOnDeviceResponsePayload", scheme = "hardware")
        override val userStatus: UserStatusEnum?
            get() {
                val fallback = UserStatusEnum.UNSET_OR_UNRECOGNIZED_ENUM_VALUE

                // isNull is also true for a missing key, so an absent user_status gives null, not
                // the fallback.
                if (mRawModel.isNull("user_status")) {
                    return null
                }
        
                val enumValue: String? = mRawModel.optString("user_status")
                return if (enumValue != null && !enumValue.isEmpty()) {
                    try {
                        // Locale.US keeps the case mapping fixed whatever the device locale. For
                        // example, "abc" becomes "ABC"; if no constant has that name, valueOf
                        // throws and the fallback is returned.
                        UserStatusEnum.valueOf(enumValue.uppercase(Locale.US))
                    } catch (ignored: IllegalArgumentException) {
                        fallback
                    }
                } else fallback
            }

        
        @GeneratedGraphQL
        @ThreadSafe
        class ProfilePhoto @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwGetUsersOnDeviceResponse.XhwUsersOnDevice.ProfilePhoto {
            /**
             * Same null rule as name: a missing or JSON-null uri gives null.
             */
            val uri: String?
                get() = if (mRawModel.isNull("uri")) null else mRawModel.getString("uri")
        }

        
        @GeneratedGraphQL
        @ThreadSafe
        class AvatarHeadshotImage @DoNotStrip constructor(rawModel: JSONObject) : GraphQLModel(rawModel), HwGetUsersOnDeviceResponse.XhwUsersOnDevice.AvatarHeadshotImage {
            
        }

    }

}
