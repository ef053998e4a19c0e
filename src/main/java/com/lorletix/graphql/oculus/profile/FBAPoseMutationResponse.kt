/*
 * Declares the FBAPoseMutation response shape as one straight chain of memberless marker
 * interfaces, with exactly one child at each level down to FullBodyAvatarImage.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/** Generated data model for the 'FBAPoseMutation' response. */
@GeneratedGraphQL
@ThreadSafe
interface FBAPoseMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  interface XocSetAvatarPoseTypeVrProfileWithAvatarFeatures {

    @GeneratedGraphQL
    @ThreadSafe
    interface VrProfileWithAvatarFeatures {

      @GeneratedGraphQL
      @ThreadSafe
      interface InlineUser {

        @GeneratedGraphQL @ThreadSafe interface FullBodyAvatarImage
      }
    }
  }
}
