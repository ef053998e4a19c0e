/*
 * Reacts to the boot-completed broadcast by recording whether a user switch is in progress. Then,
 * off the main thread, it schedules user sync and fetches the secondary user secret. The switch
 * flag is read from the incoming intent and written to a settings store chosen by platform
 * support. The slower work goes to the injected executor, so onReceive returns at once.
 */
package com.lorletix.userserver.managerservice.receivers

import app.core.FrameworkSwitchSettings
import app.core.InMemorySettings
import app.core.IntentHelper
import app.core.Logger2
import app.core.SystemVersion
import app.core.FeatureFlags as UltralightIds
import app.core.UserSwitchSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.UserManager
import com.facebook.kinject.Ultralight
import com.lorletix.executors.OculusThreadExecutor
import com.lorletix.userserver.managerservice.user.UsersManager
import com.lorletix.userserver.managerservice.user.usersync.UserSyncScheduler

class OculusUserBootReceiver : BroadcastReceiver() {

  private val usersManager: UsersManager by Ultralight.lazy(UltralightIds.USERS_MANAGER)
  private val userSyncScheduler: UserSyncScheduler by
      Ultralight.lazy(UltralightIds.USER_SYNC_SCHEDULER)
  private val executor: OculusThreadExecutor by Ultralight.lazy(UltralightIds.EXECUTOR)

  override fun onReceive(context: Context, intent: Intent) {
    // This is computed for every broadcast, though only the boot-completed branch uses it.
    val isUserSwitching = IntentHelper.isSwitching(context, intent)

    val action = intent.action
    Logger2.i(TAG, "Action: %s", action)
    if (Intent.ACTION_BOOT_COMPLETED == action) {
      val dataStore: UserSwitchSettings =
          if (SystemVersion.isSupported()) FrameworkSwitchSettings(context) else InMemorySettings()
      // Both keys get the same value, so the in-switching flag and the lockscreen auto-unlock flag
      // agree after boot.
      dataStore.putBoolean(IN_USER_SWITCHING_ACTION, isUserSwitching)
      dataStore.putBoolean(LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY, isUserSwitching)
      executor.execute(
          object : Runnable {
            override fun run() {
              Logger2.d(TAG, "Scheduling user sync")
              val userManager = context.getSystemService(UserManager::class.java)
              // Only the system user schedules sync. On a secondary user, or when the service is
              // unavailable, scheduling is skipped, but the secret fetch below still runs.
              if (userManager != null && userManager.isSystemUser) {
                userSyncScheduler.schedule()
              }
              try {
                usersManager.fetchSecondaryUserSecret(null)
              } catch (e: IllegalStateException) {
                Logger2.e(TAG, "Failed to fetch secondary user secret on user switch", e)
              }
            }
          })
    }
  }

  companion object {
    const val TAG = "OculusUserBootReceiver"
    const val IN_USER_SWITCHING_ACTION = "in_user_switching_action"
    const val LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY =
        "lockscreen_user_switching_auto_unlock"
  }
}
