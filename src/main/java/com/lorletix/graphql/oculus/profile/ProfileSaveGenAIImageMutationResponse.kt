/*
 * Describes the save-image response as nested marker interfaces, running from
 * UserProfileBackgroundChangeTemporary through User down to ProfileBackground, none of which
 * declares members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfileSaveGenAIImageMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface UserProfileBackgroundChangeTemporary {
        @GeneratedGraphQL
        @ThreadSafe
        interface User {
            @GeneratedGraphQL
            @ThreadSafe
            interface ProfileBackground
        }
    }
}
