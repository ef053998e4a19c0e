/*
 * Backs each ProfileGenAIBackgroundPromptAndSuggestionsQueryResponse interface level with a class
 * wrapping a JSONObject; every constructor forwards its object unchanged to GraphQlResponseBase
 * and adds no members, so value access stays in that base class.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the ProfileGenAIBackgroundPromptAndSuggestionsQuery query.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileGenAIBackgroundPromptAndSuggestionsQueryResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), ProfileGenAIBackgroundPromptAndSuggestionsQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class XocGenaiBackgroundPrompt
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject),
      ProfileGenAIBackgroundPromptAndSuggestionsQueryResponse.XocGenaiBackgroundPrompt {

    // Nested, not inner: built from its own JSONObject with no outer instance.
    @GeneratedGraphQL
    @ThreadSafe
    public class Suggestions
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject),
        ProfileGenAIBackgroundPromptAndSuggestionsQueryResponse.XocGenaiBackgroundPrompt
            .Suggestions
  }
}
