/*
 * Wraps a response as a tree of JSON-backed types, one class per nested interface of
 * ProfileSocialContextDataQueryResponse, nested in the same shape. Every class, from the root down
 * to the deepest Grouping, only forwards its JSONObject to GraphQlResponseBase, the local alias
 * for app.core.GraphQLModel, so all reading and any held state live in that base. None of the
 * nested classes is inner, so none keeps a reference to its enclosing object. Each level can be
 * built on its own from whatever JSONObject the caller hands it, and nothing here links a parent
 * to its children or fixes an order of construction.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileSocialContextDataQueryResponseImpl : ProfileSocialContextDataQueryResponse, 
    GraphQlResponseBase {
  @DoNotStrip
  public constructor(json: JSONObject) : super(json)

  /**
   * Node is nested, not inner, so building one needs only its JSONObject and no root instance,
   * e.g. ProfileSocialContextDataQueryResponseImpl.Node(json).
   */
  @GeneratedGraphQL
  @ThreadSafe
  public class Node : ProfileSocialContextDataQueryResponse.Node, GraphQlResponseBase {
    @DoNotStrip
    public constructor(json: JSONObject) : super(json)

    // InlineUser groups five branches: FollowersViewerFollows, JoinablePresence, ProfileContexts,
    // ProfileInfo and ProfileUpsellBanners. None of them refers to another, so adding or removing
    // one touches only its own subtree and its interface.
    @GeneratedGraphQL
    @ThreadSafe
    public class InlineUser : ProfileSocialContextDataQueryResponse.Node.InlineUser, 
        GraphQlResponseBase {
      @DoNotStrip
      public constructor(json: JSONObject) : super(json)

      // The Edges and EdgesNode here share their simple names with the classes under
      // MutualEntitlements but are separate types. Refer to them by full nested path, as the
      // implemented interfaces do, to keep the two branches apart.
      @GeneratedGraphQL
      @ThreadSafe
      public class FollowersViewerFollows : 
          ProfileSocialContextDataQueryResponse.Node.InlineUser.FollowersViewerFollows, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        @GeneratedGraphQL
        @ThreadSafe
        public class Edges : ProfileSocialContextDataQueryResponse.Node.InlineUser.FollowersViewerFollows.Edges, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)

          @GeneratedGraphQL
          @ThreadSafe
          public class EdgesNode : 
              ProfileSocialContextDataQueryResponse.Node.InlineUser.FollowersViewerFollows.Edges.EdgesNode, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)
          }
        }
      }

      @GeneratedGraphQL
      @ThreadSafe
      public class JoinablePresence : ProfileSocialContextDataQueryResponse.Node.InlineUser.JoinablePresence, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        @GeneratedGraphQL
        @ThreadSafe
        public class Application : ProfileSocialContextDataQueryResponse.Node.InlineUser.JoinablePresence.Application, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)

          @GeneratedGraphQL
          @ThreadSafe
          public class IconImage : 
              ProfileSocialContextDataQueryResponse.Node.InlineUser.JoinablePresence.Application.IconImage, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)
          }
        }
      }

      // Content and Images sit side by side here, neither nested in the other, matching the
      // interface layout.
      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileContexts : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileContexts, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        @GeneratedGraphQL
        @ThreadSafe
        public class Content : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileContexts.Content, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)
        }

        @GeneratedGraphQL
        @ThreadSafe
        public class Images : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileContexts.Images, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)
        }
      }

      @GeneratedGraphQL
      @ThreadSafe
      public class ProfileInfo : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        /**
         * Modules has one child, InlineProfileMutualAppsModule, which opens the deepest chain in
         * the file: MutualEntitlements, Edges, EdgesNode, Item, then InlineApplication and
         * Grouping.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class Modules : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)

          @GeneratedGraphQL
          @ThreadSafe
          public class InlineProfileMutualAppsModule : 
              ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)

            @GeneratedGraphQL
            @ThreadSafe
            public class MutualEntitlements : 
                ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements, 
                GraphQlResponseBase {
              @DoNotStrip
              public constructor(json: JSONObject) : super(json)

              @GeneratedGraphQL
              @ThreadSafe
              public class Edges : 
                  ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges, 
                  GraphQlResponseBase {
                @DoNotStrip
                public constructor(json: JSONObject) : super(json)

                @GeneratedGraphQL
                @ThreadSafe
                public class EdgesNode : 
                    ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode, 
                    GraphQlResponseBase {
                  @DoNotStrip
                  public constructor(json: JSONObject) : super(json)

                  // Item has two children at the same level, CoverSquareImage and
                  // InlineApplication; only InlineApplication nests further, holding Grouping.
                  @GeneratedGraphQL
                  @ThreadSafe
                  public class Item : 
                      ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode.Item, 
                      GraphQlResponseBase {
                    @DoNotStrip
                    public constructor(json: JSONObject) : super(json)

                    @GeneratedGraphQL
                    @ThreadSafe
                    public class CoverSquareImage : 
                        ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode.Item.CoverSquareImage, 
                        GraphQlResponseBase {
                      @DoNotStrip
                      public constructor(json: JSONObject) : super(json)
                    }

                    @GeneratedGraphQL
                    @ThreadSafe
                    public class InlineApplication : 
                        ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode.Item.InlineApplication, 
                        GraphQlResponseBase {
                      @DoNotStrip
                      public constructor(json: JSONObject) : super(json)

                      /**
                       * Grouping is the deepest class here, eleven levels below the root. Its
                       * supertype is spelled out by full path, so renaming any enclosing interface
                       * breaks this declaration and must be matched here.
                       */
                      @GeneratedGraphQL
                      @ThreadSafe
                      public class Grouping : 
                          ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode.Item.InlineApplication.Grouping, 
                          GraphQlResponseBase {
                        @DoNotStrip
                        public constructor(json: JSONObject) : super(json)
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
      public class ProfileUpsellBanners : ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileUpsellBanners, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        /**
         * This is the only subclass of ProfileUpsellBanners, and it carries two sibling leaves,
         * Image and PrimaryCtaImage.
         */
        @GeneratedGraphQL
        @ThreadSafe
        public class InlineXOCOCProfileUpsellBannerMetadata : 
            ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)

          @GeneratedGraphQL
          @ThreadSafe
          public class Image : 
              ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata.Image, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)
          }

          @GeneratedGraphQL
          @ThreadSafe
          public class PrimaryCtaImage : 
              ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileUpsellBanners.InlineXOCOCProfileUpsellBannerMetadata.PrimaryCtaImage, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)
          }
        }
      }
    }
  }
}
