/*
 * Implements each profile response interface with a class that wraps one JSON object through the
 * shared base class. The classes nest in the same way as the interfaces. No class here reads a
 * child key, so a caller has to pick out each nested JSON object and pass it to the matching
 * constructor itself.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class HorizonMyUserProfileQueryResponseImpl
@DoNotStrip
constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  class Viewer
  // Unlike the device-secret response, Viewer has no user accessor, so a User has to be built
  // directly from the "user" JSON object.
  @DoNotStrip
  constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    class User
    // User has no accessors for its five nested classes, and each nested instance is built on its
    // own, with no link back to the User that contains it.
    @DoNotStrip
    constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User {

      // Each of the five sub-object classes that follow wraps its JSON unchanged and adds no
      // accessors, so the base class decides what any of them can read.
      @GeneratedGraphQL
      @ThreadSafe
      class AvatarImage @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User.AvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      class FullBodyAvatarImage @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User.FullBodyAvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      class ProfilePhoto @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User.ProfilePhoto


      @GeneratedGraphQL
      @ThreadSafe
      class AvatarStyle2Data @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User.AvatarStyle2Data


      // The last of the five wrappers, built in the same way and with no members of its own.
      @GeneratedGraphQL
      @ThreadSafe
      class VrProfileAvatarBackground @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), HorizonMyUserProfileQueryResponse.Viewer.User.VrProfileAvatarBackground
    }
  }
}
