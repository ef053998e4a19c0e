/*
 * Implements every interface of the response tree with a class that forwards its JSONObject to the
 * aliased GraphQLModel base and holds no state of its own. The class nesting matches the interface
 * nesting one for one. The classes are not inner, though, so each is constructed independently. A
 * caller must pick the right JSON object for each level, since no code here walks from parent to
 * child.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class AuiViewerAvatarQueryResponseImpl @DoNotStrip public constructor(json: JSONObject) :
    GraphQlResponseModel(json), AuiViewerAvatarQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class Viewer @DoNotStrip public constructor(json: JSONObject) :
      GraphQlResponseModel(json), AuiViewerAvatarQueryResponse.Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public class User @DoNotStrip public constructor(json: JSONObject) :
        GraphQlResponseModel(json), AuiViewerAvatarQueryResponse.Viewer.User {
      @GeneratedGraphQL
      @ThreadSafe
      public class AvatarV3 @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json), AuiViewerAvatarQueryResponse.Viewer.User.AvatarV3 {
        /**
         * This inline fragment model sits under AvatarV3 and is built, like the others, from
         * whatever JSON object the caller supplies.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class InlineSkip @DoNotStrip public constructor(json: JSONObject) :
            GraphQlResponseModel(json),
            AuiViewerAvatarQueryResponse.Viewer.User.AvatarV3.InlineSkip
      }

      @GeneratedGraphQL
      @ThreadSafe
      public class Avatars @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json), AuiViewerAvatarQueryResponse.Viewer.User.Avatars {
        @GeneratedGraphQL
        @ThreadSafe
        public class Edges @DoNotStrip public constructor(json: JSONObject) :
            GraphQlResponseModel(json),
            AuiViewerAvatarQueryResponse.Viewer.User.Avatars.Edges {
          /**
           * Node sits below Edges, and InlineAvatarV3 sits below Node, so reaching an avatar in
           * the list takes four model levels starting from Avatars.
           */
          @GeneratedGraphQL
          @ThreadSafe
          public class Node @DoNotStrip public constructor(json: JSONObject) :
              GraphQlResponseModel(json),
              AuiViewerAvatarQueryResponse.Viewer.User.Avatars.Edges.Node {
            @GeneratedGraphQL
            @ThreadSafe
            public class InlineAvatarV3 @DoNotStrip public constructor(json: JSONObject) :
                GraphQlResponseModel(json),
                AuiViewerAvatarQueryResponse.Viewer.User.Avatars.Edges.Node.InlineAvatarV3
          }
        }
      }

      /**
       * ProfileBackground hangs directly off User, beside AvatarV3 and Avatars, not under either
       * of them.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileBackground @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json),
          AuiViewerAvatarQueryResponse.Viewer.User.ProfileBackground
    }
  }
}
