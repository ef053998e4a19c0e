package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class CreateGuestUserMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateGuestUserMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class CreateGuestUser @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CreateGuestUserMutationResponse.CreateGuestUser {
  }
}
