/*
 * Models the username-change response as UserUsernameChange containing Viewer, which contains an
 * empty User interface, with every level marked @ThreadSafe.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfileSetUserNameMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface UserUsernameChange {
        @GeneratedGraphQL
        @ThreadSafe
        interface Viewer {
            @GeneratedGraphQL
            @ThreadSafe
            interface User
        }
    }
}
