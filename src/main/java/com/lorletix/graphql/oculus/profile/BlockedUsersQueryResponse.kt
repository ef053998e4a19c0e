/*
 * Declares the BlockedUsersQuery response shape as a chain of four nested marker interfaces
 * without members. BlockedUsersQueryResponseImpl implements each one at the same path.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/** Generated data model for the 'BlockedUsersQuery' response. */
@GeneratedGraphQL
@ThreadSafe
interface BlockedUsersQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface Me {

    @GeneratedGraphQL
    @ThreadSafe
    interface BlockedUsers {

      @GeneratedGraphQL
      @ThreadSafe
      interface Edges {

        @GeneratedGraphQL @ThreadSafe interface Node
      }
    }
  }
}
