/*
 * Declares the member-less Builder interface implemented by ProfileHeadshotQueryImpl.Builder.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileHeadshotQuery {
  @GeneratedGraphQL public interface Builder

  public companion object {}
}
