/*
 * Response contract for the users-on-device query: each XhwUsersOnDevice entry has nested
 * ProfilePhoto and AvatarHeadshotImage types and exposes userStatus, the only member these
 * interfaces declare.
 */
package com.lorletix.graphql.hardware.multiuser

import app.core.UserStatusEnum
import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface HwGetUsersOnDeviceResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface XhwUsersOnDevice {
        @GeneratedGraphQL
        @ThreadSafe
        interface ProfilePhoto {
            
        }

        @GeneratedGraphQL
        @ThreadSafe
        interface AvatarHeadshotImage {
            
        }

        val userStatus: UserStatusEnum?
    }

}
