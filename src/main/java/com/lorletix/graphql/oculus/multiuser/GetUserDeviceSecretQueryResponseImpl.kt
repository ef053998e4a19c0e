/*
 * Turns a query response into a chain of wrappers, from the root to the viewer to the user, ending
 * in a nullable device secret. Each level looks up one child key in its raw JSON and wraps that
 * object in the next class, so a missing, null or non-object key gives null and ends the chain.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class GetUserDeviceSecretQueryResponseImpl
@DoNotStrip
constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse {
  // A new Viewer is built on every read rather than cached, so two reads return two different
  // wrappers over the same JSON object.
  val viewer: Viewer?
    get() = mRawModel.optJSONObject("viewer")?.let { Viewer(it) }

  @GeneratedGraphQL
  @ThreadSafe
  class Viewer @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse.Viewer {
    val user: User?
      get() = mRawModel.optJSONObject("user")?.let { User(it) }

    @GeneratedGraphQL
    @ThreadSafe
    class User @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse.Viewer.User {
      /** Null when the backend holds no secret for this user. */
      val deviceSecret: String?
        get() = if (mRawModel.isNull("device_secret")) null else mRawModel.getString("device_secret")
    }
  }
}
