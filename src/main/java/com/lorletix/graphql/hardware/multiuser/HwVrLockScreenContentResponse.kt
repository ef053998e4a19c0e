/*
 * Response contract for the lock-screen content query, nested three levels deep:
 * XhwVrLockscreenContent contains BackgroundImage, which contains ImageSource; no level declares
 * members.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface HwVrLockScreenContentResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface XhwVrLockscreenContent {
        @GeneratedGraphQL
        @ThreadSafe
        interface BackgroundImage {
            @GeneratedGraphQL
            @ThreadSafe
            interface ImageSource {
                
            }
        }
    }

}
