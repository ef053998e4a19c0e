/*
 * Supplies one class per ProfilePosts interface, placed at the same nesting path, so
 * ProfilePostsImpl.Posts.Edges implements ProfilePosts.Posts.Edges and so on down to both
 * PhotosHubMedia types. Each class only forwards its JSONObject to GraphQLModel. The classes are
 * plain Kotlin nested classes, so no child holds a reference to its parent, and each can be
 * constructed alone from the JSON object for its own level.
 */
package com.lorletix.graphql.oculus.profile.fragments

import app.core.GraphQLModel

import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip

import javax.annotation.concurrent.ThreadSafe

import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfilePostsImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts {
	@GeneratedGraphQL
	@ThreadSafe
	class Posts @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts.Posts {
		@GeneratedGraphQL
		@ThreadSafe
		class Edges @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts.Posts.Edges {
			@GeneratedGraphQL
			@ThreadSafe
			class Node @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts.Posts.Edges.Node {
				@GeneratedGraphQL
				@ThreadSafe
				class Attachments @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts.Posts.Edges.Node.Attachments {
					@GeneratedGraphQL
					@ThreadSafe
					class AttachmentsEdges @DoNotStrip constructor(jsonObject: JSONObject) :
						GraphQLModel(jsonObject),
						ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges {
						@GeneratedGraphQL
						@ThreadSafe
						class AttachmentsEdgesNode @DoNotStrip constructor(jsonObject: JSONObject) :
							GraphQLModel(jsonObject),
							ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges.AttachmentsEdgesNode {
							/**
							 * The photo and video variants sit side by side under
							 * AttachmentsEdgesNode, and each nests its own PhotosHubMedia class.
							 */
							@GeneratedGraphQL
							@ThreadSafe
							class InlineXOCPostPhotoAttachment @DoNotStrip constructor(jsonObject: JSONObject) :
								GraphQLModel(jsonObject),
								ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges.AttachmentsEdgesNode.InlineXOCPostPhotoAttachment {
								@GeneratedGraphQL
								@ThreadSafe
								class PhotosHubMedia @DoNotStrip constructor(jsonObject: JSONObject) :
									GraphQLModel(jsonObject),
									ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges.AttachmentsEdgesNode.InlineXOCPostPhotoAttachment.PhotosHubMedia
							}

							@GeneratedGraphQL
							@ThreadSafe
							class InlineXOCPostVideoAttachment @DoNotStrip constructor(jsonObject: JSONObject) :
								GraphQLModel(jsonObject),
								ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges.AttachmentsEdgesNode.InlineXOCPostVideoAttachment {
								/**
								 * Shares its simple name with the PhotosHubMedia under
								 * InlineXOCPostPhotoAttachment but implements the video interface,
								 * so importing one by its simple name hides the other.
								 */
								@GeneratedGraphQL
								@ThreadSafe
								class PhotosHubMedia @DoNotStrip constructor(jsonObject: JSONObject) :
									GraphQLModel(jsonObject),
									ProfilePosts.Posts.Edges.Node.Attachments.AttachmentsEdges.AttachmentsEdgesNode.InlineXOCPostVideoAttachment.PhotosHubMedia
							}
						}
					}
				}
			}
		}

		/**
		 * Implements ProfilePosts.Posts.PageInfo and is nested in Posts beside Edges, matching
		 * where the interface sits.
		 */
		@GeneratedGraphQL
		@ThreadSafe
		class PageInfo @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), ProfilePosts.Posts.PageInfo
	}
}
