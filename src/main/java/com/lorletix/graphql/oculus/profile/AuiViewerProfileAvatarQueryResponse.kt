/*
 * Models the response as nested interfaces with no members, running from viewer to user to the
 * avatar artifacts and then to an idle entry. Each is marked ThreadSafe as documentation only.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface AuiViewerProfileAvatarQueryResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {
    @GeneratedGraphQL
    @ThreadSafe
    public interface User {
      @GeneratedGraphQL
      @ThreadSafe
      public interface MrhfPogAvatarArtifacts {
        @GeneratedGraphQL
        @ThreadSafe
        public interface Idle
      }
    }
  }
}
