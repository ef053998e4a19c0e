/*
 * Holds the app context and the constants that other code uses to address the user server's intent
 * services and to request a switch to another user, whose id travels in EXTRA_USER_ID.
 */
package com.lorletix.userserver.managerservice.notifier

import app.core.AppContext
import com.facebook.ultralight.Inject

class VrNotifier
@Inject
constructor() {
  val appContext = AppContext.get()

  companion object {
    const val USER_SERVER_INTERNAL_INTENT_SERVICE =
        "com.lorletix.userserver.managerservice.receivers.OculusUserManagerInternalIntentService"

    const val USER_SERVER_MANAGER_INTENT_SERVICE =
        "com.lorletix.userserver.managerservice.receivers.OculusUserManagerIntentService"

    const val ACTION_SWITCH_TO_USER = "com.lorletix.userserver.SWITCH_TO_USER"

    // Extra that gives id of user to switch to.
    const val EXTRA_USER_ID = "user_id"
  }
}
