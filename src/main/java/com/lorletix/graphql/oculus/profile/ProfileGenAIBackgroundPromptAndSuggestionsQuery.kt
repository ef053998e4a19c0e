/*
 * Declares the member-less Builder interface that
 * ProfileGenAIBackgroundPromptAndSuggestionsQueryImpl.Builder implements.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileGenAIBackgroundPromptAndSuggestionsQuery {
  @GeneratedGraphQL public interface Builder

  public companion object {}
}
