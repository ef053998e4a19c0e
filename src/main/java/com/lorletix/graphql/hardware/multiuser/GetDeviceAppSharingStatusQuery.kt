/*
 * Marker type and Builder interface for the GetDeviceAppSharingStatus query, implemented by
 * GetDeviceAppSharingStatusQueryImpl.Builder.
 */
package com.lorletix.graphql.hardware.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class GetDeviceAppSharingStatusQuery {
    @GeneratedGraphQL
    interface Builder {
        
    }

    companion object
}
