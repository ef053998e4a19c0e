/*
 * Backs each ProfileHeadshotQueryResponse interface level with a class wrapping a JSONObject;
 * every constructor forwards its object unchanged to GraphQlResponseBase and adds no members, so
 * value access stays in that base class.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the ProfileHeadshotQuery query.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileHeadshotQueryResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), ProfileHeadshotQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject), ProfileHeadshotQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public class User
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject), ProfileHeadshotQueryResponse.Viewer.User {

      // Nested, not inner: built from its own JSONObject with no enclosing User instance.
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfilePhoto
      @DoNotStrip
      public constructor(jsonObject: JSONObject) :
          GraphQlResponseBase(jsonObject), ProfileHeadshotQueryResponse.Viewer.User.ProfilePhoto
    }
  }
}
