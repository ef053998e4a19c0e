/*
 * Lays out the mutation response as five nested interfaces with no members, from
 * PrivacyConceptSetPrivacy down to Edges.Node, which the Impl classes implement level by level.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface ProfileStatusMutationResponse {
  @JvmDefaultWithoutCompatibility
  @GeneratedGraphQL
  @ThreadSafe
  public interface PrivacyConceptSetPrivacy {
    @JvmDefaultWithoutCompatibility
    @GeneratedGraphQL
    @ThreadSafe
    public interface User {
      @JvmDefaultWithoutCompatibility
      @GeneratedGraphQL
      @ThreadSafe
      public interface ActiveStatus {
        @JvmDefaultWithoutCompatibility
        @GeneratedGraphQL
        @ThreadSafe
        public interface Edges {
          @JvmDefaultWithoutCompatibility
          @GeneratedGraphQL
          @ThreadSafe
          public interface Node {}
        }
      }
    }
  }
}
