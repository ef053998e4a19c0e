/*
 * Gives each AuiViewerProfileQueryResponse interface a concrete class that takes a JSONObject and
 * passes it straight to the GraphQlModel base constructor. Any field access therefore comes from
 * that base type and not from these classes. The nesting copies the interface tree one for one, so
 * every class implements the interface at its own path. These are Kotlin nested classes, not inner
 * ones, so a child holds no reference to its parent and is built from the JSONObject it is given.
 * In the shown code, building the root does not build any child, and no class adds fields, methods
 * or state.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/** Generated implementation of the AuiViewerProfileQuery response. */
@GeneratedGraphQL
@ThreadSafe
class AuiViewerProfileQueryResponseImpl
@DoNotStrip
constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse {

  // Viewer is constructed from its own JSONObject, separate from the one given to the root class.
  @GeneratedGraphQL
  @ThreadSafe
  class Viewer @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    class MrProfileNux @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.MrProfileNux {

      @GeneratedGraphQL
      @ThreadSafe
      class Edges @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.MrProfileNux.Edges {

        /**
         * Each class names the interface at its own path in its implements clause. If the tree in
         * AuiViewerProfileQueryResponse is moved or renamed without the same change here, this
         * stops compiling.
         */
        @GeneratedGraphQL
        @ThreadSafe
        class Node @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.MrProfileNux.Edges.Node
      }
    }

    /**
     * User groups the most nested classes in this file; each implements the matching
     * AuiViewerProfileQueryResponse.Viewer.User member, and none of them calls another.
     */
    @GeneratedGraphQL
    @ThreadSafe
    class User @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User {

      @GeneratedGraphQL
      @ThreadSafe
      class ActiveStatus @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ActiveStatus {

        @GeneratedGraphQL
        @ThreadSafe
        class Edges @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ActiveStatus.Edges {

          @GeneratedGraphQL
          @ThreadSafe
          class Node @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ActiveStatus.Edges.Node
        }
      }

      @GeneratedGraphQL
      @ThreadSafe
      class AvatarHeadshotImage
      /**
       * No key is read or checked in this class, so what happens with a missing or unexpected key
       * is decided by GraphQlModel.
       */
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.AvatarHeadshotImage

      @GeneratedGraphQL
      @ThreadSafe
      class AvatarImage
      @DoNotStrip
      constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.AvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      class AvatarStyle2Data
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.AvatarStyle2Data

      @GeneratedGraphQL
      @ThreadSafe
      class AvatarV3
      @DoNotStrip
      constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.AvatarV3 {

        // InlineSkip is nested in AvatarV3 but takes its own JSONObject, so constructing an
        // AvatarV3 does not create one.
        @GeneratedGraphQL
        @ThreadSafe
        class InlineSkip
        @DoNotStrip
        constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.AvatarV3.InlineSkip
      }

      @GeneratedGraphQL
      @ThreadSafe
      class Avatars
      @DoNotStrip
      constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Avatars {

        @GeneratedGraphQL
        @ThreadSafe
        class Edges
        @DoNotStrip
        constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Avatars.Edges {

          // Node both implements its interface and nests InlineAvatarV3, the deepest class in this
          // file.
          @GeneratedGraphQL
          @ThreadSafe
          class Node
          @DoNotStrip
          constructor(string: JSONObject) :
              GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Avatars.Edges.Node {

            @GeneratedGraphQL
            @ThreadSafe
            class InlineAvatarV3
            @DoNotStrip
            constructor(string: JSONObject) :
                GraphQlModel(string),
                AuiViewerProfileQueryResponse.Viewer.User.Avatars.Edges.Node.InlineAvatarV3
          }
        }
      }

      /**
       * Followers, Follows and Friends share the same one-line shape: a JSONObject goes in and is
       * handed to GraphQlModel, with no members of their own.
       */
      @GeneratedGraphQL
      @ThreadSafe
      class Followers @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Followers

      @GeneratedGraphQL
      @ThreadSafe
      class Follows @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Follows

      @GeneratedGraphQL
      @ThreadSafe
      class Friends @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.Friends

      @GeneratedGraphQL
      @ThreadSafe
      class FullBodyAvatarImage
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.FullBodyAvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      class MostRecentPresence
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.MostRecentPresence

      @GeneratedGraphQL
      @ThreadSafe
      class ProfileBackground
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ProfileBackground

      /**
       * ProfileContexts nests Content, and both implements clauses spell out the full path into
       * AuiViewerProfileQueryResponse.Viewer.User.ProfileContexts.
       */
      @GeneratedGraphQL
      @ThreadSafe
      class ProfileContexts
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ProfileContexts {

        @GeneratedGraphQL
        @ThreadSafe
        class Content
        @DoNotStrip
        constructor(string: JSONObject) :
            GraphQlModel(string),
            AuiViewerProfileQueryResponse.Viewer.User.ProfileContexts.Content
      }

      @GeneratedGraphQL
      @ThreadSafe
      class ProfilePhoto
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.ProfilePhoto

      @GeneratedGraphQL
      @ThreadSafe
      class SessionRichPresence
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.SessionRichPresence

      @GeneratedGraphQL
      @ThreadSafe
      class TogetherAppUser
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.TogetherAppUser

      /**
       * The supertype path wraps across two lines only for length; it is still a single interface,
       * as in the other classes.
       */
      @GeneratedGraphQL
      @ThreadSafe
      class VrProfileAvatarBackground
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string),
          AuiViewerProfileQueryResponse.Viewer.User.VrProfileAvatarBackground

      @GeneratedGraphQL
      @ThreadSafe
      class WorldData
      /**
       * WorldData closes the User group. To keep the one-for-one match, a new User member needs
       * both an interface in AuiViewerProfileQueryResponse and a class here at the same path.
       */
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string), AuiViewerProfileQueryResponse.Viewer.User.WorldData
    }
  }
}
