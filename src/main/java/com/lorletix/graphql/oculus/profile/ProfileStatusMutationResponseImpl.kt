/*
 * Backs each ProfileStatusMutationResponse interface with a class of the same nesting that
 * forwards a JSONObject to GraphQlResponseBase and adds nothing else. The five levels under the
 * root, PrivacyConceptSetPrivacy, User, ActiveStatus, Edges and Node, are nested but not inner, so
 * each can be constructed directly from its own JSON without a parent instance.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileStatusMutationResponseImpl : ProfileStatusMutationResponse, GraphQlResponseBase {
  @DoNotStrip
  public constructor(json: JSONObject) : super(json)

  @GeneratedGraphQL
  @ThreadSafe
  public class PrivacyConceptSetPrivacy : ProfileStatusMutationResponse.PrivacyConceptSetPrivacy, 
      GraphQlResponseBase {
    @DoNotStrip
    public constructor(json: JSONObject) : super(json)

    @GeneratedGraphQL
    @ThreadSafe
    public class User : 
        ProfileStatusMutationResponse.PrivacyConceptSetPrivacy.User, GraphQlResponseBase {
      @DoNotStrip
      public constructor(json: JSONObject) : super(json)

      @GeneratedGraphQL
      @ThreadSafe
      public class ActiveStatus : 
          ProfileStatusMutationResponse.PrivacyConceptSetPrivacy.User.ActiveStatus, 
          GraphQlResponseBase {
        @DoNotStrip
        public constructor(json: JSONObject) : super(json)

        @GeneratedGraphQL
        @ThreadSafe
        public class Edges : 
            ProfileStatusMutationResponse.PrivacyConceptSetPrivacy.User.ActiveStatus.Edges, 
            GraphQlResponseBase {
          @DoNotStrip
          public constructor(json: JSONObject) : super(json)

          // Node is the leaf of the chain, and its name is unique only within Edges.
          @GeneratedGraphQL
          @ThreadSafe
          public class Node : 
              ProfileStatusMutationResponse.PrivacyConceptSetPrivacy.User.ActiveStatus.Edges.Node, 
              GraphQlResponseBase {
            @DoNotStrip
            public constructor(json: JSONObject) : super(json)
          }
        }
      }
    }
  }
}
