/*
 * Handles user switching: showing the lockscreen user switcher and switching to a newly created
 * user. switchToNewUser sets two switch flags, then calls switchToUser. That method rejects users
 * missing from the store, broadcasts a switch intent limited to one package, and returns whether
 * the target user is switchable. On failure the flags are cleared. Either outcome goes to
 * OumsTelemetry under a success or failure key.
 */
package com.lorletix.userserver.managerservice.user

import app.core.AppContext
import app.core.FrameworkSwitchSettings
import app.core.InMemorySettings
import app.core.FeatureFlags as InjectionIds
import app.core.Logger2
import app.core.ProviderImpl
import app.core.StartupHelper
import app.core.SyncFilter
import app.core.SyncTarget
import app.core.SyncTargets
import app.core.SystemVersion
import app.core.UserSwitchSettings
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.UserHandle
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.os.LockscreenManager
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.telemetry.OumsTelemetry
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.os.FrameworkWrapper
import java.util.Collections

class UserSwitcherHelper @Inject constructor() {
  companion object {
    private const val TAG = "UserSwitcherHelper"
    const val LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY = "lockscreen_user_switching_auto_unlock"
    const val IN_USER_SWITCHING_ACTION = "in_user_switching_action"
  }

  val context: Application = AppContext.get()

  private val logger: MultiUserLogger by Ultralight.A00(InjectionIds.MULTI_USER_LOGGER)
  private val osUtil: OsUtil by Ultralight.A00(InjectionIds.OS_UTIL)
  private val broadcaster: Broadcaster by Ultralight.A00(InjectionIds.BROADCASTER)
  private val store: OculusUserStore by ProviderImpl.create()

  /**
   * The event is logged before the switcher is shown; an exception from either is logged and
   * swallowed, so callers get no failure signal.
   */
  fun showUserSwitcher() {
    val manager = LockscreenManager(AppContext.get())
    try {
      logger.logViewerEvent(
          "switch",
          "user_server", null, MultiUserLogger.EVENT_SWITCH_USERS, null)
      manager.showUserSwitcher()
    } catch (e: Exception) {
      Logger2.e(TAG, "Error showing user switcher", e)
    }
  }

  fun switchToNewUser(userId: Int): Boolean {
    // SystemVersion.isSupported() chooses between framework-backed settings and in-memory
    // settings.
    val userSwitchSettings: UserSwitchSettings =
        if (SystemVersion.isSupported()) FrameworkSwitchSettings(context) else InMemorySettings()
    // Both flags are set before the switch is requested, so they are already in place when the
    // switch is handled.
    userSwitchSettings.putBoolean(LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY, true)
    userSwitchSettings.putBoolean(IN_USER_SWITCHING_ACTION, true)
    val success = switchToUser(userId)

    val key: String
    if (!success) {
      Logger2.w(TAG, "Could not switch to new user %d", userId)
      // The flags are reset on failure, so they do not stay true after a switch that never
      // happened.
      userSwitchSettings.putBoolean(LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY, false)
      userSwitchSettings.putBoolean(IN_USER_SWITCHING_ACTION, false)
      key = "oculus_mobile_userserver_framework_failure"
    } else {
      // Log the switch to user event
      logger.logEvent(
          "switch",
          MultiUserLogger.TARGET_USER,
          null,
          MultiUserLogger.EVENT_SWITCH_TO_USER,
          userId,
          userId == UserHandle.USER_SYSTEM,
          userId,
          0, "", null)
      key = "oculus_mobile_userserver_framework_success"
    }
    // Runs on both paths, with the key chosen above, for example the failure key when the user is
    // missing from the store.
    OumsTelemetry.logFrameworkCall(
        context, key, OumsTelemetry.FrameworkCallType.SWITCH_USER, userId)
    return success
  }

  private fun switchToUser(userId: Int): Boolean {
    // A user unknown to the store is rejected before any broadcast is sent.
    if (store.getUser(userId) == null) {
      Logger2.w(TAG, "Could not switch to user %d, user not found", userId)
      return false
    }

    val am = osUtil.mContext.getSystemService(ActivityManager::class.java)

    val intent = Intent("com.lorletix.metacam.SWITCH_USER").putExtra(
        "caller_source", "OculusUserManagerImpl")

    // Only the metacam package may receive the broadcast, whatever the source.
    val packages = Collections.unmodifiableSet(Collections.singleton("com.lorletix.metacam"))
    // Every sync target maps to the same one-package set.
    val packagesBySource = mutableMapOf<SyncTarget, Set<String>>()
    for (source in SyncTargets.TARGETS) {
      packagesBySource[source] = packages
    }
    StartupHelper.get()
        .forFilter(SyncFilter(Collections.unmodifiableMap(packagesBySource)))
        .send(broadcaster.appContext, intent)

    // The broadcast is always sent first; the result reflects only whether the user is switchable
    // and does not confirm that a switch took place.
    return FrameworkWrapper.isUserSwitchable(am, userId)
  }
}
