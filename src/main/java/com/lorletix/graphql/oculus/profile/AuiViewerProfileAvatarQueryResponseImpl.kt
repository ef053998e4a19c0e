/*
 * Backs the four response levels with model classes that each pass their JSONObject unchanged to
 * the aliased GraphQLModel base. Each class implements the interface at the same path. Because the
 * classes are nested but not inner, every level is constructed independently, and the caller
 * chooses which JSON object feeds which level. DoNotStrip keeps every constructor through code
 * shrinking.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class AuiViewerProfileAvatarQueryResponseImpl @DoNotStrip public constructor(json:
    JSONObject) : GraphQlResponseModel(json), AuiViewerProfileAvatarQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer @DoNotStrip public constructor(json: JSONObject) :
      GraphQlResponseModel(json), AuiViewerProfileAvatarQueryResponse.Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public class User @DoNotStrip public constructor(json: JSONObject) : GraphQlResponseModel(json),
        AuiViewerProfileAvatarQueryResponse.Viewer.User {
      @GeneratedGraphQL
      @ThreadSafe
      public class MrhfPogAvatarArtifacts @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json),
          AuiViewerProfileAvatarQueryResponse.Viewer.User.MrhfPogAvatarArtifacts {
        /**
         * Idle is the deepest level, four classes down from the viewer, and like the rest it
         * declares no fields or accessors of its own.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class Idle @DoNotStrip public constructor(json: JSONObject) :
            GraphQlResponseModel(json),
            AuiViewerProfileAvatarQueryResponse.Viewer.User.MrhfPogAvatarArtifacts.Idle
      }
    }
  }
}
