/*
 * Backs ProfileUGCQueryResponse, Node and InlineUser with classes that only hand their JSONObject
 * to GraphQlResponseBase. None is inner, so InlineUser can be built as
 * ProfileUGCQueryResponseImpl.Node.InlineUser(json) with no outer instance, and @DoNotStrip keeps
 * each constructor through shrinking.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class ProfileUGCQueryResponseImpl : ProfileUGCQueryResponse, GraphQlResponseBase {
  @DoNotStrip
  public constructor(json: JSONObject) : super(json)

  @GeneratedGraphQL
  @ThreadSafe
  public class Node : ProfileUGCQueryResponse.Node, GraphQlResponseBase {
    @DoNotStrip
    public constructor(json: JSONObject) : super(json)

    @GeneratedGraphQL
    @ThreadSafe
    public class InlineUser : ProfileUGCQueryResponse.Node.InlineUser, GraphQlResponseBase {
      @DoNotStrip
      public constructor(json: JSONObject) : super(json)
    }
  }
}
