/*
 * Declares two parallel interface trees for a favorite list module on a user profile, one under
 * IfViewerCanEditFavoritesList and one under IfViewerCanViewFavoritesList. Both descend through
 * InlineUser, ProfileInfo, Modules and InlineXOCProfileFavoriteListModule to Edges and Node, and
 * end in InlineApplication.IconImage. The edit branch goes through OptionsList and reaches
 * InlineApplication straight from Node. The view branch goes through ItemsList and passes through
 * an extra Item level. No interface here declares a member.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface ProfileModuleFragment {
  /**
   * These types share simple names with the view branch, such as InlineUser or Node, but they are
   * distinct types, so refer to them through their full outer path.
   */
  @GeneratedGraphQL
  @ThreadSafe
  public interface IfViewerCanEditFavoritesList {
    @GeneratedGraphQL
    @ThreadSafe
    public interface InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileInfo {
        @GeneratedGraphQL
        @ThreadSafe
        public interface Modules {
          @GeneratedGraphQL
          @ThreadSafe
          public interface InlineXOCProfileFavoriteListModule {
            @GeneratedGraphQL
            @ThreadSafe
            public interface OptionsList {
              @GeneratedGraphQL
              @ThreadSafe
              public interface Edges {
                @GeneratedGraphQL
                @ThreadSafe
                public interface Node {
                  @GeneratedGraphQL
                  @ThreadSafe
                  public interface InlineApplication {
                    @GeneratedGraphQL
                    @ThreadSafe
                    public interface IconImage
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  @GeneratedGraphQL
  @ThreadSafe
  public interface IfViewerCanViewFavoritesList {
    @GeneratedGraphQL
    @ThreadSafe
    public interface InlineUser {
      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileInfo {
        @GeneratedGraphQL
        @ThreadSafe
        public interface Modules {
          @GeneratedGraphQL
          @ThreadSafe
          public interface InlineXOCProfileFavoriteListModule {
            @GeneratedGraphQL
            @ThreadSafe
            public interface ItemsList {
              @GeneratedGraphQL
              @ThreadSafe
              public interface Edges {
                @GeneratedGraphQL
                @ThreadSafe
                public interface Node {
                  /**
                   * This Item level is the one step the edit branch lacks, so code that walks both
                   * trees cannot assume the same depth.
                   */
                  @GeneratedGraphQL
                  @ThreadSafe
                  public interface Item {
                    @GeneratedGraphQL
                    @ThreadSafe
                    public interface InlineApplication {
                      @GeneratedGraphQL
                      @ThreadSafe
                      public interface IconImage
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
