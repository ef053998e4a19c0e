package com.lorletix.userserver.managerservice.backend

import android.content.Context
import android.content.pm.UserInfo
import android.os.Process
import app.core.AppContext
import app.core.AsyncCallback
import app.core.FeatureFlags
import app.core.GraphQLRequest
import app.core.GraphQlCallFactory
import app.core.GraphQlCallWrapper
import com.facebook.graphql.calls.GraphQlCallInput
import com.facebook.graphql.query.interfaces.IGraphQLResult
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.google.common.collect.ImmutableMap
import com.lorletix.auth.device.DeviceAuthTokenStore
import com.lorletix.graphql.hardware.multiuser.HwGetUsersOnDeviceQueryImpl
import com.lorletix.graphql.hardware.multiuser.HwGetUsersOnDeviceResponseImpl
import com.lorletix.graphql.hardware.multiuser.HwLockscreenInviteUserMutationImpl
import com.lorletix.graphql.hardware.multiuser.HwLockscreenInviteUserResponseImpl
import com.lorletix.graphql.oculus.multiuser.CreateGuestUserMutationImpl
import com.lorletix.graphql.oculus.multiuser.CreateGuestUserMutationResponseImpl
import com.lorletix.graphql.oculus.multiuser.GetUserDeviceSecretQueryImpl
import com.lorletix.graphql.oculus.multiuser.GetUserDeviceSecretQueryResponseImpl
import com.lorletix.userserver.graphql.MultiUserGraphQLClient
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import com.lorletix.userserver.managerservice.user.store.OculusBackendUser
import com.lorletix.userserver.os.FrameworkWrapper
import core.OperationResultSource
import kotlinx.coroutines.runBlocking

/**
 * The backend calls of the users service. Each runs a GraphQL operation and waits for its answer,
 * so callers run off the main thread; a failed operation throws its error.
 */
class OculusUserBackend @Inject constructor() {
  val context: Context = AppContext.get()
  val deviceAuthTokenStore: DeviceAuthTokenStore by
      Ultralight.A00(FeatureFlags.DEVICE_AUTH_TOKEN_STORE)
  private val dsatFetcher: DsatFetcherForUser by Ultralight.A00(FeatureFlags.DSAT_FETCHER_FOR_USER)
  private val osUtil: OsUtil by Ultralight.A00(FeatureFlags.OS_UTIL)

  /** This Android user's token from the OS auth service; null when nobody is signed in. */
  val accessToken: String?
    get() = runBlocking { dsatFetcher.fetchDsatAsync(Process.myUserHandle()) }

  /** The accounts on this device by account id, as the device token sees them. */
  fun fetchDeviceUsersAsync(deviceToken: String): ImmutableMap<String, OculusBackendUser> {
    val response =
        run(HARDWARE, HwGetUsersOnDeviceQueryImpl.QUERY_NAME, GraphQlCallWrapper.create(),
            HwGetUsersOnDeviceResponseImpl::class.java, deviceToken)
    val users = ImmutableMap.builder<String, OculusBackendUser>()
    for (user in response.xhwUsersOnDevice) {
      users.put(
          user.id,
          OculusBackendUser(
              user.id, user.isDeviceOwner, user.name, user.profilePhoto?.uri))
    }
    return users.buildKeepingLast()
  }

  /**
   * Makes an Android guest user and its guest account; the map holds the new user by its Android
   * user id. A failure leaves the unregistered Android user to the zombie clean-up.
   */
  fun createGuestUserSync(
      clientSessionId: Int,
      accessToken: String,
      firstName: String?
  ): Result<Map<Int, OculusBackendUser>> = runCatching {
    val name = firstName ?: "Guest"
    val osUser =
        checkNotNull(FrameworkWrapper.createUser(osUtil, name, UserInfo.FLAG_GUEST)) {
          "Could not create the guest's Android user"
        }
    val guest =
        run(OCULUS, CreateGuestUserMutationImpl.QUERY_NAME,
                input("first_name" to firstName, "flow_id" to clientSessionId.toString()),
                CreateGuestUserMutationResponseImpl::class.java, accessToken)
            .createGuestUser
    checkNotNull(guest) { "No guest user in the answer" }
    mapOf(osUser.id to OculusBackendUser(guest.id, false, name, null))
  }

  /** Sends a lock-screen invite to the e-mail address or, when it is null, the phone number. */
  fun sendLockscreenInvitation(clientSessionId: Int, email: String?, phoneNumber: String?) {
    val deviceToken = checkNotNull(deviceAuthTokenStore.fetchToken(null).get()) { "No token" }
    val flowId = clientSessionId.toString()
    run(HARDWARE, HwLockscreenInviteUserMutationImpl.QUERY_NAME,
        input("email" to email, "phone_number" to phoneNumber, "flow_id" to flowId),
        HwLockscreenInviteUserResponseImpl::class.java, deviceToken)
  }

  /** The secret that lets this user claim the device, or null when the backend holds none. */
  fun fetchUserDeviceSecret(accessToken: String): String? =
      run(OCULUS, GetUserDeviceSecretQueryImpl.QUERY_NAME, GraphQlCallWrapper.create(),
              GetUserDeviceSecretQueryResponseImpl::class.java, accessToken)
          .viewer?.user?.deviceSecret

  private fun input(vararg values: Pair<String, String?>): GraphQlCallWrapper {
    val node = GraphQlCallFactory().newBuilder()
    for ((key, value) in values) node.addString(key, value)
    val variables = GraphQlCallWrapper.create()
    GraphQlCallInput.A00(variables.input).addNode(node)
    return variables
  }

  private fun <T> run(
      schema: String,
      name: String,
      variables: GraphQlCallWrapper,
      responseClass: Class<T>,
      token: String
  ): T {
    val source = OperationResultSource.create()
    val callback =
        object : AsyncCallback<IGraphQLResult<T>> {
          override fun onSuccess(value: IGraphQLResult<T>) = source.setValue(value.data)

          override fun onFailure(throwable: Throwable) = source.setError(throwable)
        }
    val request = GraphQLRequest(name, variables, responseClass, null, null, false, schema)
    if (schema == HARDWARE) {
      MultiUserGraphQLClient.runHardwareQuery(context, request, callback, token)
    } else {
      MultiUserGraphQLClient.runOculusQuery(context, request, callback, token)
    }
    val result = source.result
    result.getError()?.let { throw it }
    @Suppress("UNCHECKED_CAST")
    return result.getValue() as T
  }

  companion object {
    const val TAG = "OculusUserBackend"
    private const val HARDWARE = "oculus-android-hardware-schema"
    private const val OCULUS = "oculus-android-oculus-schema"
  }
}
