/*
 * Declares the builder contract only: Builder adds nothing to BuilderForInput, and the companion
 * object is empty.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileStatusMutation {
  public companion object

  @GeneratedGraphQL
  public interface Builder : BuilderForInput

  @GeneratedGraphQL
  public interface BuilderForInput
}
