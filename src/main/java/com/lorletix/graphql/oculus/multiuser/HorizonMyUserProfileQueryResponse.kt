/*
 * Describes the profile response as nested interfaces running from viewer to user, with five user
 * sub-objects. None of these interfaces declares any accessors, so each serves only as a type that
 * the wrapper classes implement.
 */
package com.lorletix.graphql.oculus.multiuser

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
interface HorizonMyUserProfileQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    interface User {

      @GeneratedGraphQL
      @ThreadSafe
      interface AvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      interface FullBodyAvatarImage

      @GeneratedGraphQL
      @ThreadSafe
      interface ProfilePhoto


      @GeneratedGraphQL
      @ThreadSafe
      interface AvatarStyle2Data


      @GeneratedGraphQL
      @ThreadSafe
      interface VrProfileAvatarBackground
    }
  }
}
