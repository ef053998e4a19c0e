/*
 * Declares the CreateTestUserMutation type; its Builder extends the empty BuilderForInput, so any
 * builder also has the input-builder type.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CreateTestUserMutation {
  /**
   * The builder for the CreateTestUserMutation.
   */
  @GeneratedGraphQL
  interface Builder : CreateTestUserMutation.BuilderForInput

  @GeneratedGraphQL
  interface BuilderForInput

  companion object
}
