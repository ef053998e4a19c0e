/*
 * Implements each AvatarV3Data interface with a class at the same nesting path, which hands its
 * JSONObject to GraphQLModel and adds nothing else. The classes are plain Kotlin nested classes,
 * not inner ones, so each can be built alone from its own JSON object with no enclosing instance.
 * A parent model here neither creates nor holds its children.
 */
package com.lorletix.graphql.oculus.profile.fragments

import app.core.GraphQLModel

import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip

import javax.annotation.concurrent.ThreadSafe

import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class AvatarV3DataImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), AvatarV3Data {
	@GeneratedGraphQL
	@ThreadSafe
	class ProfileExpressions @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), AvatarV3Data.ProfileExpressions {
		@GeneratedGraphQL
		@ThreadSafe
		class Emotes @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), AvatarV3Data.ProfileExpressions.Emotes {
			@GeneratedGraphQL
			@ThreadSafe
			class Pinned @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), AvatarV3Data.ProfileExpressions.Emotes.Pinned {
				@GeneratedGraphQL
				@ThreadSafe
				class FallbackImage @DoNotStrip constructor(jsonObject: JSONObject) :
					GraphQLModel(jsonObject),
					AvatarV3Data.ProfileExpressions.Emotes.Pinned.FallbackImage {
					/**
					 * Adding an abstract member to the matching interface in AvatarV3Data forces
					 * an override in this class, or the build fails.
					 */
					@GeneratedGraphQL
					@ThreadSafe
					class InlineXFBExpressoAnimatedImageURL @DoNotStrip constructor(jsonObject: JSONObject) :
						GraphQLModel(jsonObject),
						AvatarV3Data.ProfileExpressions.Emotes.Pinned.FallbackImage.InlineXFBExpressoAnimatedImageURL
				}
			}
		}

		@GeneratedGraphQL
		@ThreadSafe
		class FullBodyIdle @DoNotStrip constructor(jsonObject: JSONObject) :
			GraphQLModel(jsonObject),
			AvatarV3Data.ProfileExpressions.FullBodyIdle
	}
}
