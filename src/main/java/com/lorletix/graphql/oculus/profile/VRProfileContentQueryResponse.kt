/*
 * Maps the profile-content query's response as nested empty types that follow its shape. Viewer
 * branches into a NUX list, a user with party and presence data, and a user-or-blocked-user branch
 * whose inline user carries avatar, social, presence, background and world parts. No type declares
 * members, so the nesting alone records where each part sits. Names such as AvatarV3, CurrentParty
 * and MostRecentPresence recur at different paths as separate types.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@ThreadSafe
@GeneratedGraphQL
interface VRProfileContentQueryResponse {
    @ThreadSafe
    @GeneratedGraphQL
    interface Viewer {
        /**
         * MrProfileNux is a list in edges-and-node form, where each Node holds one entry.
         */
        @ThreadSafe
        @GeneratedGraphQL
        interface MrProfileNux {
            @ThreadSafe
            @GeneratedGraphQL
            interface Edges {
                @ThreadSafe
                @GeneratedGraphQL
                interface Node
            }
        }

        @ThreadSafe
        @GeneratedGraphQL
        interface User {
            /**
             * This CurrentParty is not InlineUser.CurrentParty below: this one leads to invited
             * users, while the other holds call-door, group and party-blocked-user types.
             */
            @ThreadSafe
            @GeneratedGraphQL
            interface CurrentParty {
                @ThreadSafe
                @GeneratedGraphQL
                interface InvitedUsers {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface Edges {
                        @ThreadSafe
                        @GeneratedGraphQL
                        interface Node
                    }
                }
            }

            /**
             * InvitedParties uses the same edges-then-node layout, but sits directly under User
             * rather than under CurrentParty.
             */
            @ThreadSafe
            @GeneratedGraphQL
            interface InvitedParties {
                @ThreadSafe
                @GeneratedGraphQL
                interface Edges {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface Node
                }
            }

            @ThreadSafe
            @GeneratedGraphQL
            interface MostRecentPresence
            /**
             * User.SessionRichPresence nests an Application type, whereas the InlineUser type of
             * the same name has nothing nested.
             */
            @ThreadSafe
            @GeneratedGraphQL
            interface SessionRichPresence {
                @ThreadSafe
                @GeneratedGraphQL
                interface Application
            }
        }

        @ThreadSafe
        @GeneratedGraphQL
        interface UserOrBlockedUser {
            @ThreadSafe
            @GeneratedGraphQL
            interface InlineUser {
                @ThreadSafe
                @GeneratedGraphQL
                interface AvatarImage
                /**
                 * AvatarV3 and Avatars here match the avatar query's InlineUser parts in name and
                 * shape, but they are separate types in a separate interface.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                interface AvatarV3 {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface InlineSkip
                }

                @ThreadSafe
                @GeneratedGraphQL
                interface Avatars {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface Edges {
                        @ThreadSafe
                        @GeneratedGraphQL
                        interface Node {
                            @ThreadSafe
                            @GeneratedGraphQL
                            interface InlineAvatarV3
                        }
                    }
                }

                @ThreadSafe
                @GeneratedGraphQL
                interface CurrentParty {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface CallDoor
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface Group
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface PartyBlockedUsers
                }

                /**
                 * Followers through WorldData are leaf types with nothing nested, except
                 * ProfileContexts, which holds Content.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                interface Followers
                @ThreadSafe
                @GeneratedGraphQL
                interface Follows
                @ThreadSafe
                @GeneratedGraphQL
                interface FullBodyAvatarImage
                @ThreadSafe
                @GeneratedGraphQL
                interface MostRecentPresence
                @ThreadSafe
                @GeneratedGraphQL
                interface ProfileBackground
                @ThreadSafe
                @GeneratedGraphQL
                interface ProfileContexts {
                    @ThreadSafe
                    @GeneratedGraphQL
                    interface Content
                }

                /**
                 * This ProfilePhoto is a different type from UserCard.ProfilePhoto, though both
                 * are empty.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                interface ProfilePhoto
                @ThreadSafe
                @GeneratedGraphQL
                interface SessionRichPresence
                @ThreadSafe
                @GeneratedGraphQL
                interface VrProfileAvatarBackground
                @ThreadSafe
                @GeneratedGraphQL
                interface WorldData
            }
        }
    }
}
