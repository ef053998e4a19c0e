/*
 * Declares the marker types for the favorite-apps mutation, where Builder merges the two
 * per-argument builder interfaces and none of them has members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AddToFavoriteAppsMutation {
  @GeneratedGraphQL
  public interface BuilderForAppIds

  @GeneratedGraphQL
  public interface BuilderForUserId

  @GeneratedGraphQL
  public interface Builder : BuilderForAppIds, BuilderForUserId

  public companion object
}
