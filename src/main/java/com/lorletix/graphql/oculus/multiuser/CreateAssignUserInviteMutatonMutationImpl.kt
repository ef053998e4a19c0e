/*
 * Supplies the concrete builder for CreateAssignUserInviteMutatonMutation, with its params object,
 * and the operation name string.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class CreateAssignUserInviteMutatonMutationImpl {
  @GeneratedGraphQL
  class Builder : CreateAssignUserInviteMutatonMutation.Builder {
    val params: GraphQlCallWrapper = GraphQlCallWrapper.create()

  }

  companion object {
    /**
     * The class-name suffix Mutation is not part of this name, so keep the two in step by hand.
     */
    const val QUERY_NAME: String = "CreateAssignUserInviteMutaton"
  }
}
