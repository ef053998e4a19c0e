/*
 * Lists OS users and removes those the user store no longer backs. The osUserIds getter and
 * removeOsUser clear the Binder calling identity around their framework calls and restore it in
 * finally, so those calls run as this process rather than as the caller. removeZombieOsUsers takes
 * one snapshot of osUserIds and skips the system user. It passes each user that has no store entry
 * and is not alive to removeOsUser, then logs the result.
 */
package com.lorletix.userserver.managerservice.user

import app.core.AppContext
import app.core.FeatureFlags as InjectionIds
import app.core.Logger2
import app.core.ProviderImpl
import android.app.ActivityManager
import android.os.Binder
import android.os.UserHandle
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.telemetry.OumsTelemetry
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.os.FrameworkWrapper

/**
 * Encapsulates the calls that list and remove OS users.
 *
 * Note: there is no caching involved.
 */
class OSUsersManager @Inject constructor() {

  companion object {
    private const val TAG = "OSUsersManager"
  }

  private val context = AppContext.get()
  /**
   * These services are resolved lazily by delegate on first access.
   */
  private val osUtil: OsUtil by Ultralight.A00(InjectionIds.OS_UTIL)
  private val logger: MultiUserLogger by Ultralight.A00(InjectionIds.MULTI_USER_LOGGER)
  private val store: OculusUserStore by ProviderImpl.create()

  /** Returns the set of OS user ids, read with the calling identity cleared. */
  val osUserIds: ImmutableSet<Int>
    get() {
      // The token must be restored even if the read throws; otherwise the thread keeps the cleared
      // identity.
      val token = Binder.clearCallingIdentity()
      try {
        return ImmutableSet.copyOf(osUtil.userIds)
      } finally {
        Binder.restoreCallingIdentity(token)
      }
    }

  fun removeZombieOsUsers() {
    // The getter returns an immutable copy, so removals during the loop cannot change what is
    // iterated.
    val osUserIds = osUserIds
    for (osUserId in osUserIds) {
      if (osUserId == UserHandle.USER_SYSTEM) {
        continue
      }
      val oculusUser = store.getUser(osUserId)
      // Both tests are needed: a user the store knows is kept even if it is not alive, and a live
      // OS user is kept even if the store lacks it.
      if (oculusUser == null && !FrameworkWrapper.isOsUserAlive(osUtil, osUserId)) {
        Logger2.i(TAG, "Removing OS user: $osUserId")
        val success = removeOsUser(osUserId)
        // Called on every attempt, with a null message on success, and the details as the map's
        // string, for example "{osUserId=10}".
        OumsTelemetry.logError(context, if (success) null else "Error removing zombie OS user",
            "removeUsers", ImmutableMap.of("osUserId", osUserId.toString()).toString())
      }
    }
  }

  /**
   * Remove the OS user, unless it is the system user or the current user.
   *
   * @param userId that needs removal.
   * @return whether the user was removed.
   */
  fun removeOsUser(userId: Int): Boolean {
    val callingUserId: Int
    val currentUserId: Int
    var userRemoved = false

    val token = Binder.clearCallingIdentity()
    try {
      try {
        currentUserId = FrameworkWrapper.getCurrentUserId(osUtil)
        // The system user and the current foreground user are never removed; for them the method
        // returns false.
        if (userId != UserHandle.USER_SYSTEM && userId != currentUserId) {
          // The primary user is removed only if FrameworkWrapper reports the current user as
          // switchable.
          if (userId != FrameworkWrapper.getPrimaryUserId() || FrameworkWrapper.isUserSwitchable(osUtil.mContext.getSystemService(ActivityManager::class.java), currentUserId)) {
            userRemoved = FrameworkWrapper.removeUser(osUtil, userId)
          }
        }
      } catch (ex: Exception) {
        // The current user id is read again here, so the logged flag shows whether the failed
        // removal targeted the current user.
        callingUserId = FrameworkWrapper.getCurrentUserId(osUtil)
        logger.logEvent(
            "error",
            MultiUserLogger.TARGET_USER,
            null,
            MultiUserLogger.EVENT_REMOVE_USER_ERROR,
            userId,
            userId == callingUserId,
            userId,
            0, "",
            ex.message)
      }
    } finally {
      Binder.restoreCallingIdentity(token)
    }
    // This is false when the user was skipped by the checks above or when the removal threw.
    return userRemoved
  }
}
