/*
 * Implements the CreateAssignUserInviteMutaton response interfaces as GraphQlModel subclasses,
 * each wrapping the JSONObject passed to its @DoNotStrip constructor. Neither adds accessors, so
 * InviteToClaimGuestAccount is never built by the root class and must be constructed from its own
 * JSON object.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class CreateAssignUserInviteMutatonResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateAssignUserInviteMutatonResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class InviteToClaimGuestAccount @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateAssignUserInviteMutatonResponse.InviteToClaimGuestAccount {
  }
}
