/*
 * Implements each response interface with a model class that hands its whole JSONObject to the
 * GraphQLModel base, which is imported here under an alias. The classes are nested but not inner,
 * so each one is built on its own from whatever JSON object the caller passes. No code here links
 * a parent instance to its child. Every constructor is marked DoNotStrip so that code shrinking
 * keeps it.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
public class AddToFavoriteAppsMutationResponseImpl @DoNotStrip public constructor(json:
    JSONObject) : GraphQlResponseModel(json), AddToFavoriteAppsMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  public class AddFavoritesVrProfileWithFavoriteLists @DoNotStrip public constructor(json:
      JSONObject) : GraphQlResponseModel(json),
      AddToFavoriteAppsMutationResponse.AddFavoritesVrProfileWithFavoriteLists {
    @GeneratedGraphQL
    @ThreadSafe
    public class VrProfileWithFavoriteLists @DoNotStrip public constructor(json: JSONObject) :
        GraphQlResponseModel(json),
        AddToFavoriteAppsMutationResponse.AddFavoritesVrProfileWithFavoriteLists.VrProfileWithFavoriteLists {
      /**
       * The innermost level adds no accessors of its own, so any data access relies on what the
       * base class offers.
       */
      @GeneratedGraphQL
      @ThreadSafe
      public class IfViewerCanEditFavoritesList @DoNotStrip public constructor(json: JSONObject) :
          GraphQlResponseModel(json),
          AddToFavoriteAppsMutationResponse.AddFavoritesVrProfileWithFavoriteLists.VrProfileWithFavoriteLists.IfViewerCanEditFavoritesList
    }
  }
}
