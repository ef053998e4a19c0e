/*
 * Gives each avatar-query response interface a concrete class, nested to the same depth so that
 * each class implements the interface at the matching path. Every class takes one JSONObject and
 * passes it to the shared base model. None adds fields or methods, so any reading of the JSON
 * happens in the base. No parent class here builds its children, so whatever creates a nested
 * model must pick the class whose interface matches the part of the JSON it holds.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@ThreadSafe
@GeneratedGraphQL
internal class VRProfileAvatarQueryResponseImpl @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse {
    @ThreadSafe
    @GeneratedGraphQL
    class Viewer @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer {
        @ThreadSafe
        @GeneratedGraphQL
        class User1P @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.User1P {
            @ThreadSafe
            @GeneratedGraphQL
            class AvatarV3 @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.User1P.AvatarV3
        }

        @ThreadSafe
        @GeneratedGraphQL
        class UserOrBlockedUser @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser {
            @ThreadSafe
            @GeneratedGraphQL
            class InlineUser @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser {
                @ThreadSafe
                @GeneratedGraphQL
                class AvatarV3 @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.AvatarV3 {
                    @ThreadSafe
                    @GeneratedGraphQL
                    class InlineSkip @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.AvatarV3.InlineSkip
                }

                @ThreadSafe
                @GeneratedGraphQL
                class Avatars @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars {
                    @ThreadSafe
                    @GeneratedGraphQL
                    class Edges @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges {
                        @ThreadSafe
                        @GeneratedGraphQL
                        class Node @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges.Node {
                            @ThreadSafe
                            @GeneratedGraphQL
                            class InlineAvatarV3 @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges.Node.InlineAvatarV3
                        }
                    }
                }

                @ThreadSafe
                @GeneratedGraphQL
                class ProfileBackground @DoNotStrip constructor(json: JSONObject) : GraphQlResponseBase(json), VRProfileAvatarQueryResponse.Viewer.UserOrBlockedUser.InlineUser.ProfileBackground
            }
        }
    }
}
