package com.lorletix.userserver.managerservice.user

import android.content.Intent
import android.content.pm.UserInfo
import app.core.AppContext
import app.core.FeatureFlags
import app.core.Logger2
import app.core.ProviderImpl
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.api.user.OculusUser
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.notifier.UserUpdateNotifier
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import com.lorletix.userserver.managerservice.user.profilepicture.PictureApplyScheduler
import com.lorletix.userserver.managerservice.user.store.OculusBackendUser
import com.lorletix.userserver.managerservice.user.store.OculusUserInternal
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.os.FrameworkWrapper

/**
 * Keeps the store and the device's Android users in step: an added account gets an Android user,
 * a removed one loses it, and listeners hear of each change. A new picture is applied by a job.
 */
class UsersManager @Inject constructor() {
  private val context = AppContext.get()
  private val store: OculusUserStore by ProviderImpl.create()
  private val osUtil: OsUtil by Ultralight.A00(FeatureFlags.OS_UTIL)
  private val osUsersManager: OSUsersManager by Ultralight.A00(FeatureFlags.OS_USERS_MANAGER)
  private val backend: OculusUserBackend by Ultralight.A00(FeatureFlags.OCULUS_USER_BACKEND)
  private val notifier: UserUpdateNotifier by Ultralight.A00(FeatureFlags.USER_UPDATE_NOTIFIER)
  private val pictureScheduler: PictureApplyScheduler by
      Ultralight.A00(FeatureFlags.PICTURE_APPLY_SCHEDULER)

  /**
   * Hands this user's device secret to the companion server, which claims the device with it. A
   * null [accessToken] means this user's own; any failure is an IllegalStateException.
   */
  fun fetchSecondaryUserSecret(accessToken: String?) {
    val secret =
        try {
          val token = accessToken ?: backend.accessToken
          check(!token.isNullOrEmpty()) { "User is not logged in or is locked" }
          checkNotNull(backend.fetchUserDeviceSecret(token)) { "The backend holds no secret" }
        } catch (e: Exception) {
          throw e as? IllegalStateException ?: IllegalStateException("Error fetching secret", e)
        }
    context.startService(
        Intent(Broadcaster.DEVICE_SECRET_ACTION)
            .setClassName(
                Broadcaster.COMPANION_SERVER_PACKAGE, Broadcaster.COMPANION_SERVER_SERVICE)
            .putExtra(Broadcaster.DEVICE_SECRET_KEY, secret))
  }

  /** Stores guest users whose Android users exist already, keyed by Android user id. */
  fun addGuestUser(users: Map<Int, OculusBackendUser>) {
    for ((userId, user) in users) put(userId, user, isGuest = true)
    if (users.isNotEmpty()) notifier.notifyUserUpdate()
  }

  /** Gives each account an Android user and stores it; one the framework refuses is skipped. */
  fun addUsers(isGuest: Boolean, users: List<OculusBackendUser?>) {
    var added = false
    for (user in users.filterNotNull()) {
      val flags = if (isGuest) UserInfo.FLAG_GUEST else 0
      val osUser = FrameworkWrapper.createUser(osUtil, user.name ?: user.id, flags)
      if (osUser == null) {
        Logger2.w(TAG, "Could not create an Android user for account %s", user.id)
        continue
      }
      put(osUser.id, user, isGuest)
      added = true
    }
    if (added) notifier.notifyUserUpdate()
  }

  /** Refreshes the stored accounts from what the backend now says of them. */
  fun updateUsers(users: List<OculusBackendUser?>) {
    for (user in users.filterNotNull()) {
      val stored =
          store.getUsers().firstOrNull { it.mAccountId == user.id }?.mOculusUser ?: continue
      put(stored.mUserId, user, stored.mIsGuestUser)
    }
    if (users.isNotEmpty()) notifier.notifyUserUpdate()
  }

  /** Removes the accounts and their Android users (never the system or the current user). */
  fun removeUsers(accountIds: List<String>) {
    val removed = store.getUsers().filter { it.mAccountId in accountIds }
    for (user in removed) {
      val userId = user.mOculusUser!!.mUserId
      osUsersManager.removeOsUser(userId)
      store.removeUser(userId)
    }
    if (removed.isNotEmpty()) notifier.notifyUserUpdate()
  }

  /** Drops stored users whose Android user no longer exists. */
  fun removeZombieUsers() {
    for (user in store.getUsers()) {
      val userId = user.mOculusUser?.mUserId ?: continue
      if (!osUtil.hasOsUser(userId)) removeStoredUser(userId)
    }
  }

  fun removeStoredUser(userId: Int) {
    Logger2.i(TAG, "Removing stored user %d", userId)
    store.removeUser(userId)
    notifier.notifyUserUpdate()
  }

  private fun put(userId: Int, user: OculusBackendUser, isGuest: Boolean) {
    val oculusUser = store.getUser(userId)?.mOculusUser ?: OculusUser()
    val newPicture = oculusUser.mPictureUri != user.pictureUri
    if (oculusUser.mUserId != userId) {
      oculusUser.mUserId = userId
      oculusUser.mCreationTime = System.currentTimeMillis()
    }
    oculusUser.mUserName = user.name
    oculusUser.mPictureUri = user.pictureUri
    oculusUser.mIsGuestUser = isGuest
    oculusUser.mIsDeviceOwnerUser = user.deviceOwner
    store.putUser(OculusUserInternal(oculusUser, user.id))
    if (newPicture && user.pictureUri != null) pictureScheduler.schedule(context, userId)
  }

  companion object {
    const val TAG = "UsersManager"
  }
}
