/*
 * Implements the CheckTestUser response interfaces with a matching nesting of GraphQlModel
 * subclasses, each wrapping the JSONObject handed to its @DoNotStrip constructor. No class here
 * reads a field or builds a nested model, so callers must construct Viewer and User themselves
 * from the right JSON objects.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class CheckTestUserResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CheckTestUserResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class Viewer @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CheckTestUserResponse.Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    class User @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), CheckTestUserResponse.Viewer.User {
    }
  }
}
