/*
 * Wraps the set-family-device result in three nested classes, each holding one JSON object through
 * the shared base class. No class reads a child key, so a caller builds each inner level from the
 * JSON object it picks out.
 */
package com.lorletix.graphql.oculus.multiuser

import app.core.GraphQLModel as GraphQlResponseBase
import com.facebook.graphql.modelutil.GeneratedGraphQL
import com.facebook.proguard.annotations.DoNotStrip
import javax.annotation.concurrent.ThreadSafe
import org.json.JSONObject

@GeneratedGraphQL @ThreadSafe class SetFamilyDeviceMutationResponseImpl @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), SetFamilyDeviceMutationResponse {

  /**
   * This result wrapper has no accessor for its user, so a User is always built separately from
   * its own JSON.
   */
  @GeneratedGraphQL @ThreadSafe class SetFamilyDevice @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), SetFamilyDeviceMutationResponse.SetFamilyDevice {

    @GeneratedGraphQL @ThreadSafe class User @DoNotStrip constructor(obj: JSONObject) : GraphQlResponseBase(obj), SetFamilyDeviceMutationResponse.SetFamilyDevice.User
  }
}
