/*
 * Describes the remove-user-from-device result as nested marker interfaces, from the mutation
 * result to the removed user, with no declared fields.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface RemoveUserFromDeviceMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface RemoveUserFromDevice {

    @GeneratedGraphQL
    @ThreadSafe
    interface RemovedUser
  }
}
