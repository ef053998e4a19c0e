/*
 * Backs each ProfileBackgroundQueryResponse interface level with a class wrapping a JSONObject;
 * every constructor forwards its object unchanged to GraphQlResponseBase and adds no members, so
 * reading values is left to that base class.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the ProfileBackgroundQuery query.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileBackgroundQueryResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), ProfileBackgroundQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject), ProfileBackgroundQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public class User
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject), ProfileBackgroundQueryResponse.Viewer.User {

      // Nested, not inner: constructed from its own JSONObject with no outer instance.
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileBackground
      @DoNotStrip
      public constructor(jsonObject: JSONObject) :
          GraphQlResponseBase(jsonObject),
          ProfileBackgroundQueryResponse.Viewer.User.ProfileBackground
    }
  }
}
