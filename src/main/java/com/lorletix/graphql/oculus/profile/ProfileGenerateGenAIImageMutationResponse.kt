/*
 * Declares member-less interfaces nested four deep, one type per level of the mutation response.
 */
package com.lorletix.graphql.oculus.profile

import com.facebook.graphql.modelutil.GeneratedGraphQL
import javax.annotation.concurrent.ThreadSafe

/**
 * The response returned from the ProfileGenerateGenAIImageMutation query.
 */

@GeneratedGraphQL
@ThreadSafe
public interface ProfileGenerateGenAIImageMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public interface XocGenaiImagineAvatarProfileBackgrounds {

    @GeneratedGraphQL
    @ThreadSafe
    public interface GenaiBackgroundsOptions {

      @GeneratedGraphQL
      @ThreadSafe
      public interface Edges {

        /**
         * Referring to Node needs all four enclosing names, as the matching implementation class
         * does.
         */
        @GeneratedGraphQL @ThreadSafe public interface Node
      }
    }
  }
}
