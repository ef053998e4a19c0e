/*
 * Lays out the response tree for the full avatar query as interfaces with no members. The user
 * level branches into a single avatar, an avatar list reached through edges and nodes, and a
 * profile background. Each marker is ThreadSafe as documentation only.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface AuiViewerAvatarQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public interface User {
      @GeneratedGraphQL
      @ThreadSafe
      public interface AvatarV3 {
        @GeneratedGraphQL
        @ThreadSafe
        public interface InlineSkip
      }

      /**
       * Avatars follows an edges-and-nodes layout, going from Avatars to Edges to Node, with an
       * inline avatar fragment under each node.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public interface Avatars {
        @GeneratedGraphQL
        @ThreadSafe
        public interface Edges {
          @GeneratedGraphQL
          @ThreadSafe
          public interface Node {
            @GeneratedGraphQL
            @ThreadSafe
            public interface InlineAvatarV3
          }
        }
      }

      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileBackground
    }
  }
}
