/*
 * Declares the builder contract: Builder is exactly BuilderForUserId, and both are empty.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class ProfileUGCQuery {
  public companion object

  @GeneratedGraphQL
  public interface Builder : BuilderForUserId

  @GeneratedGraphQL
  public interface BuilderForUserId
}
