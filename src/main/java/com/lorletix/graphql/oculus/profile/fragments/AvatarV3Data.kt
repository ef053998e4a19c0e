/*
 * Declares empty nested interfaces that trace a path from AvatarV3Data through ProfileExpressions.
 * Emotes, Pinned, FallbackImage and InlineXFBExpressoAnimatedImageURL sit on one branch, and
 * FullBodyIdle sits on the other. None declares a member, so each serves only as a type for the
 * matching model class.
 */
package com.lorletix.graphql.oculus.profile.fragments

import com.facebook.graphql.modelutil.GeneratedGraphQL

import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface AvatarV3Data {
    @GeneratedGraphQL
    @ThreadSafe
    interface ProfileExpressions {
        @GeneratedGraphQL
        @ThreadSafe
        interface Emotes {
            @GeneratedGraphQL
            @ThreadSafe
            interface Pinned {
                @GeneratedGraphQL
                @ThreadSafe
                interface FallbackImage {
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface InlineXFBExpressoAnimatedImageURL
                }
            }
        }

        @GeneratedGraphQL
        @ThreadSafe
        interface FullBodyIdle
    }
}
