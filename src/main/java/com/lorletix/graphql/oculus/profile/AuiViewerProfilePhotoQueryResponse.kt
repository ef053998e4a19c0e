/*
 * Models the response as nested interfaces with no members, running from viewer to user to profile
 * photo, each marked ThreadSafe as documentation only.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface AuiViewerProfilePhotoQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public interface User {
      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfilePhoto
    }
  }
}
