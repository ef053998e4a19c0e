/*
 * Declares the member-less Builder interface implemented by ProfileBackgroundQueryImpl.Builder.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileBackgroundQuery {
  @GeneratedGraphQL
  public interface Builder

  public companion object {}
}
