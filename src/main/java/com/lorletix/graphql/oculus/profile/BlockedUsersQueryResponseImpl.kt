/*
 * Backs each BlockedUsersQueryResponse interface with a class that passes its JSONObject straight
 * to the GraphQlModel base and adds nothing else. The classes nest in the same chain, Me to
 * BlockedUsers to Edges to Node. Because they are Kotlin nested classes, none holds a link to
 * another, and each is built from its own JSONObject.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/** Generated implementation of the BlockedUsersQuery response. */
@GeneratedGraphQL
@ThreadSafe
class BlockedUsersQueryResponseImpl
@DoNotStrip
constructor(string: JSONObject) : GraphQlModel(string), BlockedUsersQueryResponse {

  @GeneratedGraphQL
  @ThreadSafe
  class Me @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), BlockedUsersQueryResponse.Me {

    @GeneratedGraphQL
    @ThreadSafe
    class BlockedUsers @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), BlockedUsersQueryResponse.Me.BlockedUsers {

      @GeneratedGraphQL
      @ThreadSafe
      class Edges @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), BlockedUsersQueryResponse.Me.BlockedUsers.Edges {

        @GeneratedGraphQL
        @ThreadSafe
        class Node @DoNotStrip constructor(string: JSONObject) : GraphQlModel(string), BlockedUsersQueryResponse.Me.BlockedUsers.Edges.Node
      }
    }
  }
}
