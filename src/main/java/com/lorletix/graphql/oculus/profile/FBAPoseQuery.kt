package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Generated builder definition for the 'FBAPoseQuery' request. */
@GeneratedGraphQL
class FBAPoseQuery {

  /** Builder constructs the FBAPoseQuery request. */
  @GeneratedGraphQL
  interface Builder

  /**
   * Anything added here belongs to FBAPoseQuery.Companion and is not a Java static unless
   * annotated.
   */
  companion object
}
