/*
 * Response contract for the app-sharing status query, with a nested CurrentDevice type; neither
 * declares members.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface GetDeviceAppSharingStatusResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface CurrentDevice {
        
    }

}
