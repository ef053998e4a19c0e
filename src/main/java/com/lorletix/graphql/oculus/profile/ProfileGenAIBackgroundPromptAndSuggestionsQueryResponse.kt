/*
 * Declares member-less interfaces, Suggestions nested in XocGenaiBackgroundPrompt, so each level
 * of the query response has its own type for implementations.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileGenAIBackgroundPromptAndSuggestionsQuery query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface ProfileGenAIBackgroundPromptAndSuggestionsQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface XocGenaiBackgroundPrompt {

    @GeneratedGraphQL
    @ThreadSafe
    public interface Suggestions
  }
}
