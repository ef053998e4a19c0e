/*
 * Declares the avatar-only viewer query, whose Builder interface takes no arguments.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerAvatarOnlyQuery {
  @GeneratedGraphQL
  public interface Builder

  public companion object
}
