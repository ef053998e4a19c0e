/*
 * Describes the mutation response as three nested interfaces,
 * RemoveFavoritesVrProfileWithFavoriteLists, VrProfileWithFavoriteLists and
 * IfViewerCanEditFavoritesList. None of them declares members, and
 * RemoveFromFavoriteAppsMutationResponseImpl implements them level by level.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

@GeneratedGraphQL
@ThreadSafe
public interface RemoveFromFavoriteAppsMutationResponse {
  @JvmDefaultWithoutCompatibility
  @GeneratedGraphQL
  @ThreadSafe
  public interface RemoveFavoritesVrProfileWithFavoriteLists {
    @JvmDefaultWithoutCompatibility
    @GeneratedGraphQL
    @ThreadSafe
    public interface VrProfileWithFavoriteLists {
      @JvmDefaultWithoutCompatibility
      @GeneratedGraphQL
      @ThreadSafe
      public interface IfViewerCanEditFavoritesList
    }
  }
}
