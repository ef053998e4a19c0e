/*
 * Declares the UserCard type with a nested ProfilePhoto type, and both have no members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@ThreadSafe
@GeneratedGraphQL
interface UserCard {
    @ThreadSafe
    @GeneratedGraphQL
    interface ProfilePhoto
}
