/*
 * Implements the CreateTestUserMutation response interfaces as GraphQlModel subclasses, each
 * wrapping the JSONObject passed to its @DoNotStrip constructor. The root class has no accessor
 * that builds CreateTestUser, so callers construct it from its JSON object.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class CreateTestUserMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateTestUserMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class CreateTestUser @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateTestUserMutationResponse.CreateTestUser {
  }
}
