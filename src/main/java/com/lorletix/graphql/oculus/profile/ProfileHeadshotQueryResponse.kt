/*
 * Declares member-less interfaces nested as Viewer, User inside Viewer and ProfilePhoto inside
 * User, giving each response level its own type.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileHeadshotQuery query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface ProfileHeadshotQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public interface User {

      @GeneratedGraphQL @ThreadSafe public interface ProfilePhoto
    }
  }
}
