/*
 * Declares the AuiViewerProfileQuery response shape as a tree of nested marker interfaces that
 * have no members. Each nesting level names one position in the response, and
 * AuiViewerProfileQueryResponseImpl has a class at the same path that implements each interface.
 * Viewer splits into two branches, MrProfileNux and User, and User holds the most children.
 * Nothing here reads data or keeps state. The @ThreadSafe annotations document intent; the
 * compiler does not enforce them.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/** Generated data model for the 'AuiViewerProfileQuery' response. */
@GeneratedGraphQL
@ThreadSafe
interface AuiViewerProfileQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    interface MrProfileNux {

      @GeneratedGraphQL
      @ThreadSafe
      interface Edges {

        /**
         * Node ends the MrProfileNux branch, three levels below Viewer, and declares no members,
         * like every interface here.
         */
        @GeneratedGraphQL @ThreadSafe interface Node
      }
    }

    @GeneratedGraphQL
    @ThreadSafe
    interface User {

      @GeneratedGraphQL
      @ThreadSafe
      interface ActiveStatus {

        @GeneratedGraphQL
        @ThreadSafe
        interface Edges {

          @GeneratedGraphQL @ThreadSafe interface Node
        }
      }

      @GeneratedGraphQL @ThreadSafe interface AvatarHeadshotImage

      @GeneratedGraphQL @ThreadSafe interface AvatarImage

      @GeneratedGraphQL @ThreadSafe interface AvatarStyle2Data

      /**
       * AvatarV3 is one of four User children that nest a further type; the others are
       * ActiveStatus, Avatars and ProfileContexts.
       */
      @GeneratedGraphQL
      @ThreadSafe
      interface AvatarV3 {

        @GeneratedGraphQL @ThreadSafe interface InlineSkip
      }

      @GeneratedGraphQL
      @ThreadSafe
      interface Avatars {

        @GeneratedGraphQL
        @ThreadSafe
        interface Edges {

          /**
           * Node nests InlineAvatarV3, which sits six levels below the root interface and is the
           * deepest type in this file.
           */
          @GeneratedGraphQL
          @ThreadSafe
          interface Node {

            @GeneratedGraphQL @ThreadSafe interface InlineAvatarV3
          }
        }
      }

      @GeneratedGraphQL @ThreadSafe interface Followers

      @GeneratedGraphQL @ThreadSafe interface Follows

      @GeneratedGraphQL @ThreadSafe interface Friends

      @GeneratedGraphQL @ThreadSafe interface FullBodyAvatarImage

      @GeneratedGraphQL @ThreadSafe interface MostRecentPresence

      @GeneratedGraphQL @ThreadSafe interface ProfileBackground

      @GeneratedGraphQL
      @ThreadSafe
      interface ProfileContexts {

        @GeneratedGraphQL @ThreadSafe interface Content
      }

      @GeneratedGraphQL @ThreadSafe interface ProfilePhoto

      @GeneratedGraphQL @ThreadSafe interface SessionRichPresence

      @GeneratedGraphQL @ThreadSafe interface TogetherAppUser

      @GeneratedGraphQL @ThreadSafe interface VrProfileAvatarBackground

      @GeneratedGraphQL @ThreadSafe interface WorldData
    }
  }
}
