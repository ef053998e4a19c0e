/*
 * Declares the unblock mutation's response type and a nested UserUnblock type, and neither
 * declares any member.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@ThreadSafe
@GeneratedGraphQL
interface UnblockUserMutationResponse {
    @ThreadSafe
    @GeneratedGraphQL
    interface UserUnblock
}
