/*
 * Backs each FBAPoseQueryResponse interface level with a class wrapping a JSONObject; every
 * constructor passes its object unchanged to GraphQlResponseBase and adds no members, so data
 * access lives in that base class.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the FBAPoseQuery query.
 */
@GeneratedGraphQL
@ThreadSafe
public class FBAPoseQueryResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), FBAPoseQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer
  // Not an inner class: built from its own JSONObject, needing no outer instance.
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject), FBAPoseQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public class User
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject), FBAPoseQueryResponse.Viewer.User {

      @GeneratedGraphQL
      @ThreadSafe
      public class FullBodyAvatarOptions
      @DoNotStrip
      public constructor(jsonObject: JSONObject) :
          GraphQlResponseBase(jsonObject), FBAPoseQueryResponse.Viewer.User.FullBodyAvatarOptions
    }
  }
}
