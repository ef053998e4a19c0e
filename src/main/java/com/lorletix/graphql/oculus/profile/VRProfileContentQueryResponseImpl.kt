/*
 * Wraps a profile-content query response as a tree of typed views over JSON. Every class here
 * passes its JSONObject straight to JsonModel and adds nothing else, so all field reading lives in
 * JsonModel and the VRProfileContentQueryResponse interfaces. The class nesting matches the
 * interface nesting one to one, so each level of the response has its own wrapper type. Nothing
 * here builds a child wrapper from its parent; each one is made from whatever JSONObject its own
 * constructor receives.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as JsonModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@ThreadSafe
@GeneratedGraphQL
class VRProfileContentQueryResponseImpl @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse {

    @ThreadSafe
    @GeneratedGraphQL
    class Viewer @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer {

        /**
         * MrProfileNux, Edges and Node form a three-level chain. Each class must keep implementing
         * the interface at the same path, or the class no longer compiles against its declared
         * supertype.
         */
        @ThreadSafe
        @GeneratedGraphQL
        class MrProfileNux @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.MrProfileNux {

            /**
             * This Edges is a different type from the Edges under InvitedUsers, InvitedParties and
             * Avatars. Only the full nesting path tells them apart, so imports must name the right
             * parent.
             */
            @ThreadSafe
            @GeneratedGraphQL
            class Edges @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.MrProfileNux.Edges {

                /**
                 * Node has no body. Any property its interface declares must therefore come from
                 * JsonModel or from a default in the interface, since a concrete class cannot
                 * leave one unimplemented.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class Node @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.MrProfileNux.Edges.Node

            }

        }

        /**
         * User sits beside UserOrBlockedUser under Viewer. Both have a CurrentParty, a
         * MostRecentPresence and a SessionRichPresence, but these are separate classes
         * implementing separate interfaces and cannot be used in place of one another.
         */
        @ThreadSafe
        @GeneratedGraphQL
        class User @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User {

            /**
             * From here the path goes InvitedUsers, then Edges, then Node, five levels below
             * Viewer. Each level needs its own JSONObject, because no constructor walks down into
             * its children.
             */
            @ThreadSafe
            @GeneratedGraphQL
            class CurrentParty @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.CurrentParty {

                @ThreadSafe
                @GeneratedGraphQL
                class InvitedUsers @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.CurrentParty.InvitedUsers {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class Edges @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.CurrentParty.InvitedUsers.Edges {

                        @ThreadSafe
                        @GeneratedGraphQL
                        class Node @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.CurrentParty.InvitedUsers.Edges.Node

                    }

                }

            }

            /**
             * InvitedParties repeats the Edges-then-Node layout used by InvitedUsers, with its own
             * distinct type at each step.
             */
            @ThreadSafe
            @GeneratedGraphQL
            class InvitedParties @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.InvitedParties {

                @ThreadSafe
                @GeneratedGraphQL
                class Edges @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.InvitedParties.Edges {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class Node @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.InvitedParties.Edges.Node

                }

            }

            /**
             * This MostRecentPresence is a leaf: it has no nested types, only the JsonModel base.
             */
            @ThreadSafe
            @GeneratedGraphQL
            class MostRecentPresence @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.MostRecentPresence

            /**
             * This SessionRichPresence has a nested Application, while the one under InlineUser
             * has none. The two differ in shape as well as in type.
             */
            @ThreadSafe
            @GeneratedGraphQL
            class SessionRichPresence @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.SessionRichPresence {

                @ThreadSafe
                @GeneratedGraphQL
                class Application @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.User.SessionRichPresence.Application

            }

        }

        /**
         * UserOrBlockedUser holds the largest subtree. Its only child is InlineUser, and every
         * other type below it hangs from InlineUser.
         */
        @ThreadSafe
        @GeneratedGraphQL
        class UserOrBlockedUser @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser {

            @ThreadSafe
            @GeneratedGraphQL
            class InlineUser @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser {

                @ThreadSafe
                @GeneratedGraphQL
                class AvatarImage @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.AvatarImage

                /**
                 * InlineSkip here and InlineAvatarV3 under Avatars are separate types with
                 * separate interfaces.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class AvatarV3 @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.AvatarV3 {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class InlineSkip @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.AvatarV3.InlineSkip

                }

                /**
                 * The path Avatars, Edges, Node, InlineAvatarV3 is the deepest in the file, seven
                 * levels below the root class.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class Avatars @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class Edges @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges {

                        /**
                         * Unlike the other Node classes, this one has a body holding a nested
                         * type, and its interface path continues to a matching InlineAvatarV3.
                         */
                        @ThreadSafe
                        @GeneratedGraphQL
                        class Node @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges.Node {

                            @ThreadSafe
                            @GeneratedGraphQL
                            class InlineAvatarV3 @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Avatars.Edges.Node.InlineAvatarV3

                        }

                    }

                }

                /**
                 * This CurrentParty has CallDoor, Group and PartyBlockedUsers. None of these
                 * appear under the CurrentParty in the User branch, which has InvitedUsers
                 * instead.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class CurrentParty @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.CurrentParty {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class CallDoor @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.CurrentParty.CallDoor

                    @ThreadSafe
                    @GeneratedGraphQL
                    class Group @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.CurrentParty.Group

                    @ThreadSafe
                    @GeneratedGraphQL
                    class PartyBlockedUsers @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.CurrentParty.PartyBlockedUsers

                }

                /**
                 * Followers and Follows are two distinct leaf types, and each takes only its own
                 * JSONObject.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class Followers @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Followers

                @ThreadSafe
                @GeneratedGraphQL
                class Follows @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.Follows

                @ThreadSafe
                @GeneratedGraphQL
                class FullBodyAvatarImage @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.FullBodyAvatarImage

                @ThreadSafe
                @GeneratedGraphQL
                class MostRecentPresence @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.MostRecentPresence

                @ThreadSafe
                @GeneratedGraphQL
                class ProfileBackground @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.ProfileBackground

                /**
                 * ProfileContexts wraps a nested Content leaf. The other InlineUser children, from
                 * FullBodyAvatarImage to WorldData, are leaves with no nested types.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class ProfileContexts @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.ProfileContexts {

                    @ThreadSafe
                    @GeneratedGraphQL
                    class Content @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.ProfileContexts.Content

                }

                @ThreadSafe
                @GeneratedGraphQL
                class ProfilePhoto @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.ProfilePhoto

                @ThreadSafe
                @GeneratedGraphQL
                class SessionRichPresence @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.SessionRichPresence

                @ThreadSafe
                @GeneratedGraphQL
                class VrProfileAvatarBackground @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.VrProfileAvatarBackground

                /**
                 * WorldData closes the InlineUser subtree. Like every constructor here, its
                 * constructor forwards its JSONObject to JsonModel and does nothing more.
                 */
                @ThreadSafe
                @GeneratedGraphQL
                class WorldData @DoNotStrip constructor(json: JSONObject) : JsonModel(json), VRProfileContentQueryResponse.Viewer.UserOrBlockedUser.InlineUser.WorldData

            }

        }

    }

}
