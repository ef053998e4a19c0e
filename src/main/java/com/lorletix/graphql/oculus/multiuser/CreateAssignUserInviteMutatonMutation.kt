/*
 * Declares the CreateAssignUserInviteMutaton mutation type; because Builder extends
 * BuilderForInput, any builder also meets the input-builder type, though neither interface
 * declares members.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CreateAssignUserInviteMutatonMutation {
  /**
   * The builder for the CreateAssignUserInviteMutatonMutation.
   */
  @GeneratedGraphQL
  interface Builder : CreateAssignUserInviteMutatonMutation.BuilderForInput

  @GeneratedGraphQL
  interface BuilderForInput

  companion object
}
