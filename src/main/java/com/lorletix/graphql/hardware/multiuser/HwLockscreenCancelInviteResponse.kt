/*
 * Response contract for the cancel-invite mutation, with a nested HwSecondaryUserCancelInvite
 * type; neither declares members.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface HwLockscreenCancelInviteResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface HwSecondaryUserCancelInvite {
        
    }

}
