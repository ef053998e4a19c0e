/*
 * Implements the AddToDeviceMutation response interfaces as GraphQlModel subclasses built from a
 * JSONObject, one class per interface, each constructor marked @DoNotStrip. Neither class adds an
 * accessor, so the JSON can be read only through what GraphQlModel offers.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlModel
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL
@ThreadSafe
class AddToDeviceMutationResponseImpl @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), AddToDeviceMutationResponse {
  @GeneratedGraphQL
  @ThreadSafe
  class AddToDevice @DoNotStrip constructor(jsonObject: JSONObject) : GraphQlModel(jsonObject), AddToDeviceMutationResponse.AddToDevice {
  }
}
