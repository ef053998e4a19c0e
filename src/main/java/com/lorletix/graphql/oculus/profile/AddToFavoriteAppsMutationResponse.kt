/*
 * Describes the mutation's response as nested interfaces with no members, whose nesting mirrors
 * the shape of the result; the ThreadSafe marks document intent and enforce nothing at runtime.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface AddToFavoriteAppsMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public interface AddFavoritesVrProfileWithFavoriteLists {
    @GeneratedGraphQL
    @ThreadSafe
    public interface VrProfileWithFavoriteLists {
      @GeneratedGraphQL
      @ThreadSafe
      public interface IfViewerCanEditFavoritesList
    }
  }
}
