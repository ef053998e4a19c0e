/*
 * Declares the CreateGuestUserMutation response shape, a root interface holding an empty
 * CreateGuestUser interface.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface CreateGuestUserMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  interface CreateGuestUser {
  }
}
