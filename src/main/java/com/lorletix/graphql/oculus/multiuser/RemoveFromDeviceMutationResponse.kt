/*
 * Describes the remove-from-device result as nested marker interfaces, from the mutation result to
 * a user, with no declared fields.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface RemoveFromDeviceMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface RemoveFromDevice {

    @GeneratedGraphQL
    @ThreadSafe
    interface User
  }
}
