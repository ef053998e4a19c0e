/*
 * Builds a Retrofit client from the RestAdapter stored under FeatureFlags.REST_ADAPTER. Each call
 * is a GraphQL GET that sends a bearer Authorization header and carries a query, such as
 * Queries.GET_CURRENT_DEVICE, in the doc parameter.
 */
package com.lorletix.userserver.net

import app.core.CommonUtils
import app.core.FeatureFlags
import com.facebook.ultralight.Inject
import javax.annotation.concurrent.ThreadSafe
import retrofit.RestAdapter
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.Query

@ThreadSafe
class OculusUserMethods @Inject constructor() {
  internal val methods: Methods

  init {
    // The cast throws ClassCastException if the stored value is not a RestAdapter.
    methods =
        (CommonUtils.getValue(FeatureFlags.REST_ADAPTER) as RestAdapter).create(Methods::class.java)
  }

  @ThreadSafe
  internal interface Methods {
    @GET("/graphql")
    fun getCurrentDevice(
        @Header("Authorization") bearerToken: String?,
        @Query("doc") query: String?
    ): CurrentDeviceResponse
  }

  internal object Queries {
    const val GET_CURRENT_DEVICE = "{current_device {is_app_sharing_enabled}}"
  }
}
