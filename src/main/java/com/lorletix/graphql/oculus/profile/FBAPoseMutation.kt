package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

/** Generated builder definitions for the 'FBAPoseMutation' request. */
@GeneratedGraphQL
class FBAPoseMutation {

  /** Builder constructs the FBAPoseMutation request. */
  @GeneratedGraphQL
  interface Builder : BuilderForInput

  /**
   * Builder extends this interface, so any Builder is accepted wherever BuilderForInput is
   * required.
   */
  @GeneratedGraphQL
  interface BuilderForInput

  companion object
}
