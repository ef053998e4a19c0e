/*
 * Backs each ProfileDuplicateAliasAckMutationResponse interface level with a class wrapping a
 * JSONObject; each constructor forwards its object unchanged to GraphQlResponseBase and declares
 * no members of its own.
 */
package com.lorletix.graphql.oculus.profile

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

/**
 * The response returned from the ProfileDuplicateAliasAckMutation query.
 */
@GeneratedGraphQL
@ThreadSafe
public class ProfileDuplicateAliasAckMutationResponseImpl
@DoNotStrip
public constructor(jsonObject: JSONObject) :
    GraphQlResponseBase(jsonObject), ProfileDuplicateAliasAckMutationResponse {

  @GeneratedGraphQL
  @ThreadSafe
  public class UpdateDuplicateAliasStatus
  @DoNotStrip
  public constructor(jsonObject: JSONObject) :
      GraphQlResponseBase(jsonObject),
      ProfileDuplicateAliasAckMutationResponse.UpdateDuplicateAliasStatus {

    // Nested, not inner: built from its own JSONObject with no UpdateDuplicateAliasStatus
    // instance.
    @GeneratedGraphQL
    @ThreadSafe
    public class User
    @DoNotStrip
    public constructor(jsonObject: JSONObject) :
        GraphQlResponseBase(jsonObject),
        ProfileDuplicateAliasAckMutationResponse.UpdateDuplicateAliasStatus.User
  }
}
