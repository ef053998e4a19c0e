/*
 * Declares the builder contract: Builder combines BuilderForAppIds and BuilderForUserId, and none
 * of the three declares members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class RemoveFromFavoriteAppsMutation {
  public companion object

  @GeneratedGraphQL
  public interface Builder : BuilderForAppIds, BuilderForUserId

  @GeneratedGraphQL
  public interface BuilderForAppIds

  @GeneratedGraphQL
  public interface BuilderForUserId
}
