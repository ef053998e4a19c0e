/*
 * Schedules the daily user cleaner job when the locked-boot-completed broadcast arrives. onReceive
 * first checks the action. On a match it launches a coroutine on the Default dispatcher that calls
 * UserCleanerScheduler.schedule. The scheduler is only obtained from its provider inside that
 * coroutine.
 */
package com.lorletix.userserver.usercleaner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.ultralight.Inject
import com.lorletix.coroutines.createScope
import com.lorletix.userserver.managerservice.OculusUserManagerImpl
import app.core.FeatureFlags
import app.core.Logger2
import app.core.Provider
import app.core.ProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Schedules recurring user removal task on device boot.
 */
class UserCleanerBootReceiver : BroadcastReceiver() {
  private val oculusUserManager: OculusUserManagerImpl by
      ProviderImpl<OculusUserManagerImpl>(FeatureFlags.OCULUS_USER_MANAGER)
  private val userCleanerScheduler: UserCleanerScheduler by
      ProviderImpl<UserCleanerScheduler>(FeatureFlags.USER_CLEANER_SCHEDULER)

  override fun onReceive(context: Context, intent: Intent) {
    val action = intent.action
    Logger2.i(TAG, "Action: %s", action)

    // Any other action is only logged and ignored.
    if (Intent.ACTION_LOCKED_BOOT_COMPLETED == action) {
      // Scheduling finishes after onReceive has returned, off the main thread.
      createScope(Dispatchers.Default, TAG).launch {
        Logger2.i(TAG, "Boot completed for %s", context.packageName)
        userCleanerScheduler.schedule()
      }
    }
  }

  companion object {
    private const val TAG = "UserCleanerBootReceiver"
  }
}
