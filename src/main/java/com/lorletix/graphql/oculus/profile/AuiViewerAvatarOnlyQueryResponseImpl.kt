/*
 * Backs each response interface with a class that passes its JSONObject straight to the aliased
 * GraphQLModel base and adds nothing else. Because the classes are nested rather than inner, a
 * caller builds each level separately from the matching JSON object.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class AuiViewerAvatarOnlyQueryResponseImpl @DoNotStrip public constructor(json: JSONObject) :
    GraphQlResponseModel(json), AuiViewerAvatarOnlyQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer @DoNotStrip public constructor(json: JSONObject) :
      GraphQlResponseModel(json), AuiViewerAvatarOnlyQueryResponse.Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public class User @DoNotStrip public constructor(json: JSONObject) :
        GraphQlResponseModel(json), AuiViewerAvatarOnlyQueryResponse.Viewer.User {
      /**
       * Like its parents, this class exposes no accessors of its own, so any data access relies on
       * what the base class offers.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public class AvatarV3 @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json), AuiViewerAvatarOnlyQueryResponse.Viewer.User.AvatarV3
    }
  }
}
