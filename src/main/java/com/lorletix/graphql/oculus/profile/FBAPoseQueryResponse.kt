/*
 * Declares member-less interfaces nested as Viewer inside the response, User inside Viewer and
 * FullBodyAvatarOptions inside User, giving each response level its own type.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the FBAPoseQuery query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface FBAPoseQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public interface User {

      @GeneratedGraphQL
      @ThreadSafe
      public interface FullBodyAvatarOptions
    }
  }
}
