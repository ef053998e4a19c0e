package com.lorletix.graphql.oculus.multiuser

import X.GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class GetUserDeviceSecretQueryResponseImpl
@DoNotStrip
constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  class Viewer @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    class User @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), GetUserDeviceSecretQueryResponse.Viewer.User
  }
}
