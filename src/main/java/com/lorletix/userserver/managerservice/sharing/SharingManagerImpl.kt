/*
 * Reads the device's app-sharing status from a backend GraphQL query and caches it in shared
 * preferences, together with an editability flag taken from app restrictions. syncSharingEnabled
 * stores the editability flag first, then fetches a device access token, runs the query with a
 * callback wrapping an OperationResultSource, and reads that source's result. ApiError becomes a
 * SharingManagerException with NETWORK_ERROR, and any RuntimeException, including the
 * IllegalStateExceptions raised for token problems, becomes ERROR_UNKNOWN. The sharing_enabled
 * preference is written only when the query succeeds.
 */
package com.lorletix.userserver.managerservice.sharing

import android.content.Context
import android.content.RestrictionsManager
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.graphql.hardware.multiuser.GetDeviceAppSharingStatusResponseImpl
import com.lorletix.http.core.base.ApiError
import com.lorletix.userserver.api.sharing.SharingManager
import com.lorletix.userserver.api.sharing.SharingManagerContract
import com.lorletix.userserver.graphql.MultiUserGraphQLClient
import com.lorletix.userserver.managerservice.backend.FamilyDeviceAsyncCallback
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import app.core.CommonUtils
import app.core.FeatureFlags
import app.core.GraphQLRequest
import app.core.GraphQlCallWrapper as GraphQlVariables
import app.core.Logger2
import core.OperationResultSource

class SharingManagerImpl
@Inject
constructor() {
  private val sharingStore: SharingStore by Ultralight.A00(FeatureFlags.SHARING_STORE)
  private val backend: OculusUserBackend by Ultralight.A00(FeatureFlags.BACKEND)
  private val osUtil: OsUtil by Ultralight.A00(FeatureFlags.OS_UTIL)
  // Resolved when the object is constructed; if no restrictions service is returned, editability
  // falls back to true below.
  private val restrictionsManager =
      osUtil.mContext.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?

  @Throws(SharingManager.SharingManagerException::class)
  fun syncSharingEnabled(): Boolean {
    Logger2.i(TAG, "syncSharingEnabledFromBackend")
    // Sharing stays editable unless an app restriction turns it off.
    val sharingEditable =
        restrictionsManager
            ?.applicationRestrictions
            ?.getBoolean("ENABLE_APP_SHARING_EDITABILITY", true) ?: true
    // Written before any network step, so the editability flag is saved even when the sync later
    // fails.
    sharingStore.prefs.edit().putBoolean("sharing_editable", sharingEditable).apply()
    try {
      val accessToken =
          try {
            // Any failure while fetching the token is replaced by an IllegalStateException, which
            // the outer handler reports as ERROR_UNKNOWN.
            backend.deviceAuthTokenStore.fetchToken(null).get()
          } catch (e: Exception) {
            throw IllegalStateException("Error fetching device access token")
          }
      // Both a null token and an empty one are rejected.
      if (accessToken.isNullOrEmpty()) {
        throw IllegalStateException("Device access token fetch response is empty")
      }
      val result =
          try {
            val resultSource = OperationResultSource.create()
            MultiUserGraphQLClient.runHardwareQuery(
                backend.context,
                GraphQLRequest(
                    "GetDeviceAppSharingStatus",
                    GraphQlVariables.create(),
                    GetDeviceAppSharingStatusResponseImpl::class.java,
                    null,
                    null,
                    false,
                    "oculus-android-hardware-schema"),
                FamilyDeviceAsyncCallback(resultSource),
                accessToken)
            resultSource.result
          } catch (e: InterruptedException) {
            // Wrapping the interruption sends it to the RuntimeException handler, so the caller
            // sees ERROR_UNKNOWN.
            throw RuntimeException(e)
          }
      if (result.isFailed()) {
        throw CommonUtils.toException(result)
      }
      // A value that is not a Boolean fails this cast with a runtime exception, which is also
      // reported as ERROR_UNKNOWN.
      val sharingEnabled = result.getValue() as Boolean
      sharingStore.prefs.edit().putBoolean("sharing_enabled", sharingEnabled).apply()
      return sharingEnabled
    } catch (e: ApiError) {
      Logger2.e(TAG, "Received network error", e)
      throw SharingManager.SharingManagerException(SharingManagerContract.ResultCode.NETWORK_ERROR)
    } catch (e: RuntimeException) {
      Logger2.e(TAG, "Received client error", e)
      throw SharingManager.SharingManagerException(SharingManagerContract.ResultCode.ERROR_UNKNOWN)
    }
  }

  companion object {
    const val TAG = "SharingManagerImpl"
  }
}
