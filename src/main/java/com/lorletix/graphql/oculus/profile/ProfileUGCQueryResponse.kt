/*
 * Declares the response shape, a Node containing InlineUser, as interfaces with no members that
 * ProfileUGCQueryResponseImpl implements.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface ProfileUGCQueryResponse {
  @JvmDefaultWithoutCompatibility
  @GeneratedGraphQL
  @ThreadSafe
  public interface Node {
    @JvmDefaultWithoutCompatibility
    @GeneratedGraphQL
    @ThreadSafe
    public interface InlineUser
  }
}
