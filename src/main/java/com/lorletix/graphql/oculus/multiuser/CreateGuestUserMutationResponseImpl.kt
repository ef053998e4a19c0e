/*
 * Reads a CreateGuestUserMutation response from JSON: the root model exposes createGuestUser,
 * which wraps the create_guest_user object in a CreateGuestUser model exposing id.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class CreateGuestUserMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateGuestUserMutationResponse {
  /**
   * Returns null when create_guest_user is missing or not a JSON object; otherwise each read wraps
   * it in a new CreateGuestUser, so compare results by content, not identity.
   */
  val createGuestUser: CreateGuestUser?
    get() = mRawModel.optJSONObject("create_guest_user")?.let { CreateGuestUser(it) }

  @GeneratedGraphQL
  @ThreadSafe
  class CreateGuestUser @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateGuestUserMutationResponse.CreateGuestUser {
    /**
     * optString never returns null here; a missing id key yields an empty string, so check for
     * that rather than for null.
     */
    val id: String
      get() = mRawModel.optString("id")
  }
}
