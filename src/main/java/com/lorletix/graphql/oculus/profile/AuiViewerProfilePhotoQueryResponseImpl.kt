/*
 * Backs the three response levels with model classes that each forward their JSONObject to the
 * aliased GraphQLModel base and add nothing else. Because the classes are nested but not inner,
 * each level is built separately from the JSON object the caller supplies.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class AuiViewerProfilePhotoQueryResponseImpl @DoNotStrip public constructor(json: JSONObject)
    : GraphQlResponseModel(json), AuiViewerProfilePhotoQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer @DoNotStrip public constructor(json: JSONObject) :
      GraphQlResponseModel(json), AuiViewerProfilePhotoQueryResponse.Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public class User @DoNotStrip public constructor(json: JSONObject) :
        GraphQlResponseModel(json), AuiViewerProfilePhotoQueryResponse.Viewer.User {
      /**
       * The photo model is a leaf, with no nested classes and no accessors of its own.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfilePhoto @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json),
          AuiViewerProfilePhotoQueryResponse.Viewer.User.ProfilePhoto
    }
  }
}
