/*
 * Backs each ProfileGenerateGenAIImageMutationResponse interface level with a class wrapping a
 * JSONObject. Every constructor forwards its object unchanged to GraphQlResponseBase and adds no
 * members, so reading values stays in that base class. Classes nest in the same order as the
 * interfaces they implement.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the ProfileGenerateGenAIImageMutation query.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileGenerateGenAIImageMutationResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), ProfileGenerateGenAIImageMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class XocGenaiImagineAvatarProfileBackgrounds
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject),
      ProfileGenerateGenAIImageMutationResponse.XocGenaiImagineAvatarProfileBackgrounds {

    @GeneratedGraphQL
    @ThreadSafe
    public class GenaiBackgroundsOptions
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject),
        ProfileGenerateGenAIImageMutationResponse.XocGenaiImagineAvatarProfileBackgrounds
            .GenaiBackgroundsOptions {

      // Nested, not inner: each level, down to Node, is built from its own JSONObject with no
      // outer instance.
      @GeneratedGraphQL
      @ThreadSafe
      public class Edges
      @DoNotStrip
      public constructor(jsonObject: JSONObject) :
          GraphQlResponseBase(jsonObject),
          ProfileGenerateGenAIImageMutationResponse.XocGenaiImagineAvatarProfileBackgrounds
          .GenaiBackgroundsOptions.Edges {

        @GeneratedGraphQL
        @ThreadSafe
        public class Node
        // Implements the innermost interface, so its supertype needs the full enclosing-name path.
        @DoNotStrip
        public constructor(jsonObject: JSONObject) :
            GraphQlResponseBase(jsonObject),
            ProfileGenerateGenAIImageMutationResponse.XocGenaiImagineAvatarProfileBackgrounds
                .GenaiBackgroundsOptions.Edges.Node
      }
    }
  }
}
