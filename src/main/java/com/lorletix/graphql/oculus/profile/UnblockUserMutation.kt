/*
 * Declares the builder contract: Builder is exactly BuilderForData, and neither has members.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
class UnblockUserMutation {
  public companion object

  @GeneratedGraphQL
  public interface Builder : BuilderForData

  @GeneratedGraphQL
  public interface BuilderForData
}
