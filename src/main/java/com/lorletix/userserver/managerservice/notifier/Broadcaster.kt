/*
 * Sends a user-sync request to the intent service named in the component, the same class that
 * handles ACTION_SYNC_USERS by running the WBSU user sync. sendSyncUsersIntent builds a plain
 * explicit intent, rebuilds it through IntentBuilder against the app context, wraps the result in
 * a PendingIntent and fires it. The companion also holds action and key strings that other classes
 * use, such as the update action that UserUpdateNotifier sends.
 */
package com.lorletix.userserver.managerservice.notifier

import app.core.AppContext
import app.core.IntentBuilder
import app.core.Logger2
import app.core.ObjectFactory
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.facebook.ultralight.Inject

class Broadcaster @Inject constructor() {
  val appContext = AppContext.get()

  fun sendSyncUsersIntent() {
    val intent =
        Intent(ACTION_SYNC_USERS).apply {
          component =
              ComponentName(
                  "com.lorletix.userserver2",
                  "com.lorletix.userserver.managerservice.receivers.OculusUserManagerInternalIntentService")
        }
    // Copy the intent's fields into a new intent built for the app context.
    val categories = ObjectFactory.newHashSet<String>()
    // Intent.categories is null when none were added, as here, so the set stays empty instead of
    // failing.
    intent.categories?.let { categories.addAll(it) }
    val extras = intent.extras?.let { Bundle().apply { putAll(it) } }
    val safeIntent =
        IntentBuilder.build(
            intent.clipData,
            intent.component,
            appContext,
            intent.selector,
            intent.sourceBounds,
            intent.data,
            extras,
            intent.action,
            intent.type,
            categories,
            intent.flags)
    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent before
    // this one is created, and FLAG_IMMUTABLE stops whoever sends it from filling in more fields.
    val pendingIntent =
        PendingIntent.getService(
            appContext,
            0,
            safeIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    try {
      pendingIntent?.send()
    } catch (e: PendingIntent.CanceledException) {
      Logger2.e(TAG, "Failed to launch wbsu user sync intent", e)
    }
  }

  companion object {
    const val TAG = "Broadcaster"
    const val COMPANION_SERVER_PACKAGE = "com.lorletix.companion.server"
    const val COMPANION_SERVER_SERVICE = "com.lorletix.companion.server.CompanionService"
    const val DEVICE_SECRET_ACTION = "companion.CLAIM_DEVICE"
    const val DEVICE_SECRET_KEY = "userSecret"

    const val USER_MANAGER_SERVICE_TAG = "OculusUserManagerImpl"
    const val UPDATE_USERS_INTENT_ACTION = "update_users_on_device"

    const val ACTION_SYNC_USERS = "com.lorletix.userserver.SYNC_USERS"
    const val USER_SWITCHED_METACAM_ACTION = "com.lorletix.metacam.SWITCH_USER"
    const val USER_SWITCHED_METACAM_SOURCE_KEY = "caller_source"
  }

}
