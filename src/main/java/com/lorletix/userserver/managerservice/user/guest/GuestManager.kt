/*
 * Creates a guest user on the backend for the signed-in account, registers it with UsersManager
 * and switches the device to it. syncGuestUser takes the flow id from the logger and the access
 * token from the backend, calls createGuestUserSync, and passes the returned map to addGuestUser.
 * It then looks up the map's first key in the store and hands that user's id to the switcher.
 * IllegalStateException and InterruptedException are wrapped through
 * CommonUtils.logAndWrapException, and other throwables propagate unchanged.
 */
package com.lorletix.userserver.managerservice.user.guest

import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.user.UserSwitcherHelper
import com.lorletix.userserver.managerservice.user.UsersManager
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import app.core.CommonUtils
import app.core.FeatureFlags
import app.core.Logger2
import app.core.ProviderImpl

class GuestManager @Inject constructor() {
  private val store: OculusUserStore by ProviderImpl.create()
  private val backend: OculusUserBackend by Ultralight.A00(FeatureFlags.OCULUS_USER_BACKEND)
  private val logger: MultiUserLogger by Ultralight.A00(FeatureFlags.MULTI_USER_LOGGER)
  private val usersManager: UsersManager by Ultralight.A00(FeatureFlags.USERS_MANAGER)
  private val userSwitcher: UserSwitcherHelper by Ultralight.A00(FeatureFlags.USER_SWITCHER_HELPER)

  fun syncGuestUser(firstName: String?) {
    Logger2.d(TAG, "syncGuestUser()")
    try {
      val clientSessionId: Int = logger.userServerFlowId
      val accessToken = backend.accessToken
      // A null or empty token stops the flow before any backend call. This exception is caught
      // below and wrapped, so callers only see the wrapped form.
      if (accessToken.isNullOrEmpty()) {
        throw IllegalStateException("User is not logged in or is locked")
      }

      val result = backend.createGuestUserSync(clientSessionId, accessToken, firstName)
      // A failed result rethrows its own exception, so the catch block below decides by its type
      // whether it gets wrapped.
      if (result.isFailure) {
        throw result.exceptionOrNull()!!
      }

      // Notify UsersManager
      val users = result.getOrThrow()
      usersManager.addGuestUser(users)
      // Only the first key of the returned map picks the user to switch to. An empty map leaves
      // newGuestUid null.
      val guestUserUid = users.keys.stream().findFirst()
      val newGuestUid = if (guestUserUid.isPresent) guestUserUid.get() else null

      // Switch to the new guest user once it is known to the store
      val newGuestUser = store.getUser(newGuestUid)?.mOculusUser
      // If the store has no entry for the uid, the switch is skipped without error, even though
      // addGuestUser has already run.
      if (newGuestUser != null) {
        userSwitcher.switchToNewUser(newGuestUser.mUserId)
      }
    } catch (t: Throwable) {
      when (t) {
        is IllegalStateException,
        is InterruptedException ->
            throw CommonUtils.logAndWrapException(
                TAG,
                "Error verifying guest user exist",
                "An error occurred while syncing guest user to device",
                t)
        else -> throw t
      }
    }
  }

  companion object {
    const val TAG = "GuestManager"
  }
}
