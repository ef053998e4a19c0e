/*
 * Declares the profile photo viewer query, whose Builder interface takes no arguments.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class AuiViewerProfilePhotoQuery {
  @GeneratedGraphQL
  public interface Builder

  public companion object
}
