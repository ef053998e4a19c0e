/*
 * Lays out the avatar query's response as nested types whose nesting follows the response shape: a
 * viewer, then user data reached through two branches, with avatar, avatar-list and background
 * parts under the inline user. Every type here is an empty marker, so callers get no accessors
 * from them.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@ThreadSafe
@GeneratedGraphQL
interface VRProfileAvatarQueryResponse {
    @ThreadSafe
    @GeneratedGraphQL
    interface Viewer {
        @ThreadSafe
        @GeneratedGraphQL
        interface User1P {
            @ThreadSafe
            @GeneratedGraphQL
            interface AvatarV3
        }

        /**
         * InlineUser is the only type under this branch, and the avatar, avatar-list and
         * background types all sit under it.
         */
        @ThreadSafe
        @GeneratedGraphQL
        interface UserOrBlockedUser {
            @ThreadSafe
            @GeneratedGraphQL
            interface InlineUser {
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
                    /**
                     * Edges then Node follow the common list layout, where edges wrap one node
                     * each.
                     */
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
                interface ProfileBackground
            }
        }
    }
}
