/*
 * Declares the builder types for ProfileNUXMutation. Builder merges two empty interfaces,
 * BuilderForInteractionType and BuilderForNuxType.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileNUXMutation {
  @GeneratedGraphQL
  public interface Builder : BuilderForInteractionType, BuilderForNuxType

  @GeneratedGraphQL
  public interface BuilderForInteractionType

  @GeneratedGraphQL
  public interface BuilderForNuxType

  public companion object
}
