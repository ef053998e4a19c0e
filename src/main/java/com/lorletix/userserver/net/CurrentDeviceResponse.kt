/*
 * Gson model for a GraphQL reply that wraps current_device and its app-sharing flag.
 */
package com.lorletix.userserver.net

import com.google.gson.annotations.SerializedName
import com.lorletix.http.core.annotations.SingleEntryMapResponse
import kotlin.jvm.JvmField

@SingleEntryMapResponse
class CurrentDeviceResponse {
  @SerializedName("current_device") @JvmField var currentDevice: CurrentDevice? = null

  class CurrentDevice {
    /**
     * Stays false when the JSON leaves the field out.
     */
    @SerializedName("is_app_sharing_enabled") @JvmField var isAppSharingEnabled: Boolean = false
  }
}
