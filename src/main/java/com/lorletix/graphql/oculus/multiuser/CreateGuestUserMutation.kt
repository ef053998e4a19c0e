/*
 * Declares the CreateGuestUserMutation type, whose Builder extends BuilderForInput so a builder
 * can be used wherever the input builder is expected; both interfaces are empty.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CreateGuestUserMutation {
  /**
   * The builder for the CreateGuestUserMutation.
   */
  @GeneratedGraphQL
  interface Builder : CreateGuestUserMutation.BuilderForInput

  @GeneratedGraphQL
  interface BuilderForInput

  companion object
}
