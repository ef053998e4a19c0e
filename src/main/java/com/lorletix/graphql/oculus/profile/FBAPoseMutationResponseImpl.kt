/*
 * Gives each FBAPoseMutationResponse interface a class that hands its JSONObject unchanged to the
 * GraphQlModel base and declares nothing more. The four nested classes form one straight chain
 * that matches the interfaces level by level. Being nested rather than inner, each is built alone
 * from the JSONObject it receives.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/** Generated implementation of the FBAPoseMutation response. */
@GeneratedGraphQL
@ThreadSafe
class FBAPoseMutationResponseImpl
@DoNotStrip
constructor(string: JSONObject) : GraphQlModel(string), FBAPoseMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  class XocSetAvatarPoseTypeVrProfileWithAvatarFeatures
  @DoNotStrip
  constructor(string: JSONObject) :
      GraphQlModel(string), FBAPoseMutationResponse.XocSetAvatarPoseTypeVrProfileWithAvatarFeatures {

    @GeneratedGraphQL
    @ThreadSafe
    class VrProfileWithAvatarFeatures
    @DoNotStrip
    constructor(string: JSONObject) :
        GraphQlModel(string),
        FBAPoseMutationResponse.XocSetAvatarPoseTypeVrProfileWithAvatarFeatures.VrProfileWithAvatarFeatures {

      @GeneratedGraphQL
      @ThreadSafe
      class InlineUser
      @DoNotStrip
      constructor(string: JSONObject) :
          GraphQlModel(string),
          FBAPoseMutationResponse.XocSetAvatarPoseTypeVrProfileWithAvatarFeatures.VrProfileWithAvatarFeatures.InlineUser {

        // The implements clause must spell out the full interface path. This nested class shares
        // its simple name with that interface, so a bare FullBodyAvatarImage would refer to the
        // class itself.
        @GeneratedGraphQL
        @ThreadSafe
        class FullBodyAvatarImage
        @DoNotStrip
        constructor(string: JSONObject) :
            GraphQlModel(string),
            FBAPoseMutationResponse.XocSetAvatarPoseTypeVrProfileWithAvatarFeatures.VrProfileWithAvatarFeatures.InlineUser.FullBodyAvatarImage
      }
    }
  }
}
