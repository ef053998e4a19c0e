/*
 * Names the ProfileGenAIBackgroundPromptAndSuggestionsQuery operation and supplies a Builder
 * holding its own params object.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQlCallWrapper
import com.facebook.graphql.modelutil.GeneratedGraphQL

@GeneratedGraphQL
public class ProfileGenAIBackgroundPromptAndSuggestionsQueryImpl {

  @GeneratedGraphQL
  public class Builder : ProfileGenAIBackgroundPromptAndSuggestionsQuery.Builder {

    @JvmField
    public val params: GraphQlCallWrapper = GraphQlCallWrapper.create()
  }

  public companion object {
    /**
     * const: inlined into callers, so changing it needs them recompiled.
     */
    public const val QUERY_NAME: String = "ProfileGenAIBackgroundPromptAndSuggestionsQuery"
  }
}
