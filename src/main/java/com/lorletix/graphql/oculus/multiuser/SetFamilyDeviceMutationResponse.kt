/*
 * Describes the set-family-device result as nested marker interfaces, from the mutation result to
 * a user, with no declared fields.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface SetFamilyDeviceMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface SetFamilyDevice {

    @GeneratedGraphQL
    @ThreadSafe
    interface User
  }
}
