/*
 * Backs BlockedUserInfo with a class that passes its JSONObject to GraphQLModel unchanged and adds
 * no fields or methods of its own.
 */
package com.lorletix.graphql.oculus.profile.fragments

import app.core.GraphQLModel

import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip

import javax.annotation.concurrent.ThreadSafe

import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class BlockedUserInfoImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQLModel(jsonObject), BlockedUserInfo
