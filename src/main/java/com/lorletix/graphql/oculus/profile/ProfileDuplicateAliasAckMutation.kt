/*
 * Declares Builder as a subtype of BuilderForInput, so any Builder also counts as a
 * BuilderForInput.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileDuplicateAliasAckMutation {
  @GeneratedGraphQL
  public interface Builder : BuilderForInput

  @GeneratedGraphQL
  public interface BuilderForInput

  public companion object {}
}
