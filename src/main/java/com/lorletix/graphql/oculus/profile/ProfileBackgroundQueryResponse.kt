/*
 * Declares member-less interfaces nested as Viewer, User inside Viewer and ProfileBackground
 * inside User, giving each level of the response a distinct type.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileBackgroundQuery query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface ProfileBackgroundQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface Viewer {

    @GeneratedGraphQL
    @ThreadSafe
    public interface User {

      @GeneratedGraphQL
      @ThreadSafe
      public interface ProfileBackground
    }
  }
}
