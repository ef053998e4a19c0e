/*
 * Declares the full avatar query, whose Builder adds a single per-argument interface with no
 * members for the old-avatar-query argument.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerAvatarQuery {
  @GeneratedGraphQL
  public interface BuilderForUseOldAvatarQuery

  @GeneratedGraphQL
  public interface Builder : BuilderForUseOldAvatarQuery

  public companion object
}
