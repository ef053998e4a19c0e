/*
 * Models the set-name response as ChangeHandleUser containing Viewer, which contains an empty User
 * interface. Every level is marked @ThreadSafe and declares no members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfileSetNameMutationResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface ChangeHandleUser {
        @GeneratedGraphQL
        @ThreadSafe
        interface Viewer {
            @GeneratedGraphQL
            @ThreadSafe
            interface User
        }
    }
}
