/*
 * Models the set-bio response as a SetBiographyUser interface that nests an empty User interface.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfileSetBioMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface SetBiographyUser {
        @GeneratedGraphQL
        @ThreadSafe
        interface User
    }
}
