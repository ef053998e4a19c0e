/*
 * Mirrors RemoveFromFavoriteAppsMutationResponse with a root and three nested classes, each
 * implementing the interface at the same path and passing its JSONObject straight to
 * GraphQlResponseBase. They add no members and are not inner, so any level is created from its own
 * JSON alone, and reading data depends only on the base.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class RemoveFromFavoriteAppsMutationResponseImpl : RemoveFromFavoriteAppsMutationResponse,
    GraphQlResponseBase {
  @DoNotStrip
  public constructor(json: JSONObject) : super(json)

  @GeneratedGraphQL
  @ThreadSafe
  public class RemoveFavoritesVrProfileWithFavoriteLists : 
      RemoveFromFavoriteAppsMutationResponse.RemoveFavoritesVrProfileWithFavoriteLists, 
      GraphQlResponseBase {
    @DoNotStrip
    public constructor(json: JSONObject) : super(json)

    @GeneratedGraphQL
    @ThreadSafe
    public class VrProfileWithFavoriteLists : 
        RemoveFromFavoriteAppsMutationResponse.RemoveFavoritesVrProfileWithFavoriteLists.VrProfileWithFavoriteLists, 
        GraphQlResponseBase {
      @DoNotStrip
      public constructor(json: JSONObject) : super(json)

      // IfViewerCanEditFavoritesList is the deepest of the three. Its supertype is written by full
      // path, so renaming an enclosing interface breaks this declaration.
      @GeneratedGraphQL
      @ThreadSafe
      public class IfViewerCanEditFavoritesList : 
          RemoveFromFavoriteAppsMutationResponse.RemoveFavoritesVrProfileWithFavoriteLists.VrProfileWithFavoriteLists.IfViewerCanEditFavoritesList, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)
      }
    }
  }
}
