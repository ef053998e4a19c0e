/*
 * Lays out the shape of the social-context query result as nested interfaces rooted at Node, all
 * marked @ThreadSafe and none declaring a member. InlineUser under Node holds five branches:
 * FollowersViewerFollows, JoinablePresence, ProfileContexts, ProfileInfo and ProfileUpsellBanners.
 * Leaves such as IconImage or Grouping are empty interfaces with no body.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfileSocialContextDataQueryResponse {
    @GeneratedGraphQL
    @ThreadSafe
    interface Node {
        @GeneratedGraphQL
        @ThreadSafe
        interface InlineUser {
            /**
             * This branch goes two levels deep, to Edges and then EdgesNode. The ProfileInfo
             * branch reuses the names Edges and EdgesNode, but they stay distinct types because
             * each is nested under a different parent.
             */
            @GeneratedGraphQL
            @ThreadSafe
            interface FollowersViewerFollows {
                @GeneratedGraphQL
                @ThreadSafe
                interface Edges {
                    /**
                     * Outside code refers to this type as
                     * ProfileSocialContextDataQueryResponse.Node.InlineUser.FollowersViewerFollows.Edges.EdgesNode.
                     */
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface EdgesNode
                }
            }

            /**
             * JoinablePresence nests Application, which in turn nests the leaf IconImage.
             */
            @GeneratedGraphQL
            @ThreadSafe
            interface JoinablePresence {
                @GeneratedGraphQL
                @ThreadSafe
                interface Application {
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface IconImage
                }
            }

            /**
             * ProfileContexts has two sibling leaves, Content and Images, at the same depth.
             */
            @GeneratedGraphQL
            @ThreadSafe
            interface ProfileContexts {
                @GeneratedGraphQL
                @ThreadSafe
                interface Content

                @GeneratedGraphQL
                @ThreadSafe
                interface Images
            }

            /**
             * ProfileInfo is the deepest branch: Modules, InlineProfileMutualAppsModule,
             * MutualEntitlements, Edges, EdgesNode and Item stack six levels below it before the
             * leaves.
             */
            @GeneratedGraphQL
            @ThreadSafe
            interface ProfileInfo {
                @GeneratedGraphQL
                @ThreadSafe
                interface Modules {
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface InlineProfileMutualAppsModule {
                        @GeneratedGraphQL
                        @ThreadSafe
                        interface MutualEntitlements {
                            @GeneratedGraphQL
                            @ThreadSafe
                            interface Edges {
                                @GeneratedGraphQL
                                @ThreadSafe
                                interface EdgesNode {
                                    /**
                                     * Item's full path is
                                     * ProfileSocialContextDataQueryResponse.Node.InlineUser.ProfileInfo.Modules.InlineProfileMutualAppsModule.MutualEntitlements.Edges.EdgesNode.Item.
                                     * It holds the leaf CoverSquareImage and an InlineApplication
                                     * that nests Grouping.
                                     */
                                    @GeneratedGraphQL
                                    @ThreadSafe
                                    interface Item {
                                        @GeneratedGraphQL
                                        @ThreadSafe
                                        interface CoverSquareImage

                                        @GeneratedGraphQL
                                        @ThreadSafe
                                        interface InlineApplication {
                                            @GeneratedGraphQL
                                            @ThreadSafe
                                            interface Grouping
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * ProfileUpsellBanners holds InlineXOCOCProfileUpsellBannerMetadata, whose two leaves
             * are Image and PrimaryCtaImage.
             */
            @GeneratedGraphQL
            @ThreadSafe
            interface ProfileUpsellBanners {
                @GeneratedGraphQL
                @ThreadSafe
                interface InlineXOCOCProfileUpsellBannerMetadata {
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface Image

                    @GeneratedGraphQL
                    @ThreadSafe
                    interface PrimaryCtaImage
                }
            }
        }
    }
}
