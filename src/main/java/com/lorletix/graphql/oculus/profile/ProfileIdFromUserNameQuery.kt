/*
 * Declares Builder as a subtype of BuilderForUsername, so every Builder also satisfies
 * BuilderForUsername.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileIdFromUserNameQuery {
  @GeneratedGraphQL
  public interface Builder : BuilderForUsername

  @GeneratedGraphQL
  public interface BuilderForUsername

  public companion object {}
}
