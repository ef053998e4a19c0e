/*
 * Response contract for the AcceptLoginNonce mutation and its nested HwDeviceAcceptLoginNonce
 * payload; neither declares any accessors.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface AcceptLoginNonceMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface HwDeviceAcceptLoginNonce {
        
    }

}
