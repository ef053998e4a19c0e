/*
 * Declares the response types for ProfileNUXMutation: XocCreateMrProfileNux contains MrProfileNux,
 * and neither has members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface ProfileNUXMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface XocCreateMrProfileNux {
    @GeneratedGraphQL
    @ThreadSafe
    public interface MrProfileNux
  }
}
