/*
 * Declares the CheckTestUserQuery type with an empty Builder interface for
 * CheckTestUserQueryImpl.Builder to implement.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CheckTestUserQuery {
  @GeneratedGraphQL
  interface Builder

  companion object
}
