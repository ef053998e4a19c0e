/*
 * Runs the hardware GraphQL query helper against a BackendServer that holds the device token
 * "dat". The endpoint override is set before any request is made. run turns each call's callback
 * into an OperationResultSource result. A success carries isAppSharingEnabled, and a failure
 * carries the throwable. The tests check that the flag follows the server and that the server logs
 * each query it received.
 */
package com.lorletix.userserver.graphql

import android.os.SystemProperties
import app.core.AsyncCallback
import app.core.GraphQLRequest
import app.core.GraphQlCallWrapper
import com.facebook.graphql.query.interfaces.IGraphQLResult
import com.lorletix.graphql.hardware.multiuser.GetDeviceAppSharingStatusResponseImpl
import com.lorletix.http.core.base.ApiError
import com.lorletix.http.core.endpoint.EndpointModule
import core.OperationResultSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.BackendServer

@RunWith(RobolectricTestRunner::class)
class MultiUserGraphQLClientTest {
  private val server = BackendServer.start().apply { setDeviceToken("dat") }

  init {
    SystemProperties.set(EndpointModule.ENDPOINT_OVERRIDE_PROPERTY, server.url())
  }

  @After fun stop() = server.stop()

  /**
   * The token defaults to the one the server holds; another value is used to get a failure from
   * the server.
   */
  private fun run(operation: String, token: String = "dat"): OperationResultSource {
    val source = OperationResultSource.create()
    val request =
      GraphQLRequest(operation, GraphQlCallWrapper.create(), GetDeviceAppSharingStatusResponseImpl::class.java, null, null, false, "oculus-android-hardware-schema")
    MultiUserGraphQLClient.runHardwareQuery(
      RuntimeEnvironment.getApplication(),
      request,
      object : AsyncCallback<IGraphQLResult<GetDeviceAppSharingStatusResponseImpl>> {
        override fun onSuccess(value: IGraphQLResult<GetDeviceAppSharingStatusResponseImpl>) =
          source.setValue(value.data.currentDevice?.isAppSharingEnabled)

        override fun onFailure(throwable: Throwable) = source.setError(throwable)
      },
      token)
    return source.result
  }

  @Test
  fun appSharingStatusFollowsTheBackend() {
    server.setAppSharingEnabled(true)
    assertEquals(true, run("GetDeviceAppSharingStatus").getValue())
    server.setAppSharingEnabled(false)
    assertEquals(false, run("GetDeviceAppSharingStatus").getValue())
    // The server logs each query by its own name, not by the operation name passed to run, once
    // per request.
    assertEquals(listOf("hw_device_app_sharing_status", "hw_device_app_sharing_status"), server.operations)
  }

  @Test
  fun errorsAndUnknownOperationsFail() {
    // The server's answer fails as an ApiError (a network error to SharingManagerImpl); an
    // operation with no persisted id fails before anything is sent.
    assertTrue(run("GetDeviceAppSharingStatus", token = "stale").getError() is ApiError)
    assertTrue(run("NoSuchOperation").getError() is IllegalArgumentException)
    // Only the stale-token request reached the server; the unknown operation added no entry.
    assertEquals(listOf("hw_device_app_sharing_status"), server.operations)
  }
}
