package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

/**
 * Only the Builder interface is declared here. BlockedUsersQueryImpl.Builder implements it and
 * holds the params.
 */
@GeneratedGraphQL
class BlockedUsersQuery {

  /** Builder constructs the BlockedUsersQuery request. */
  @GeneratedGraphQL
  interface Builder

  companion object
}
