/*
 * Marker types for the HwLockscreenInviteUser mutation; Builder extends BuilderForInput, and
 * HwLockscreenInviteUserMutationImpl.Builder implements it.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class HwLockscreenInviteUserMutation {
    @GeneratedGraphQL
    interface BuilderForInput

    @GeneratedGraphQL
    interface Builder : BuilderForInput {
        
    }

    companion object
}
