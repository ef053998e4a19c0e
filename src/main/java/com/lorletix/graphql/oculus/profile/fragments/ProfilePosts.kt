/*
 * Declares empty nested interfaces tracing a path from ProfilePosts through Posts, Edges and Node
 * to Attachments, AttachmentsEdges and AttachmentsEdgesNode. Two inline variants, photo and video,
 * branch off at that last level, and Posts also holds PageInfo. No interface declares a member, so
 * each works only as a type for the matching class in ProfilePostsImpl.
 */
package com.lorletix.graphql.oculus.profile.fragments

import com.facebook.graphql.modelutil.GeneratedGraphQL

import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface ProfilePosts {
    @GeneratedGraphQL
    @ThreadSafe
    interface Posts {
        @GeneratedGraphQL
        @ThreadSafe
        interface Edges {
            @GeneratedGraphQL
            @ThreadSafe
            interface Node {
                @GeneratedGraphQL
                @ThreadSafe
                interface Attachments {
                    @GeneratedGraphQL
                    @ThreadSafe
                    interface AttachmentsEdges {
                        @GeneratedGraphQL
                        @ThreadSafe
                        interface AttachmentsEdgesNode {
                            @GeneratedGraphQL
                            @ThreadSafe
                            interface InlineXOCPostPhotoAttachment {
                                @GeneratedGraphQL
                                @ThreadSafe
                                interface PhotosHubMedia
                            }

                            /**
                             * This PhotosHubMedia is a separate type from the one under
                             * InlineXOCPostPhotoAttachment; code must qualify it by its enclosing
                             * interface to tell the two apart.
                             */
                            @GeneratedGraphQL
                            @ThreadSafe
                            interface InlineXOCPostVideoAttachment {
                                @GeneratedGraphQL
                                @ThreadSafe
                                interface PhotosHubMedia
                            }
                        }
                    }
                }
            }
        }

        /**
         * PageInfo sits beside Edges under Posts, not inside it.
         */
        @GeneratedGraphQL
        @ThreadSafe
        interface PageInfo
    }
}
