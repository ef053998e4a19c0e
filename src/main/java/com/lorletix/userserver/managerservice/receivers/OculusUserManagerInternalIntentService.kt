/*
 * Handles the internal user-server intents. It calls the user-switcher helper for
 * ACTION_SHOW_USER_SWITCHER and the WBSU sync for Broadcaster.ACTION_SYNC_USERS, the action that
 * Broadcaster's pending intent sends.
 */
package com.lorletix.userserver.managerservice.receivers

import android.app.IntentService
import android.content.Intent
import app.core.Logger2
import app.core.FeatureFlags as UltralightIds
import com.facebook.kinject.Ultralight
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.user.UserSwitcherHelper
import com.lorletix.userserver.managerservice.user.wbsu.WBSUSync

/*
  Internal Oculus User Manager Intent service.
*/
class OculusUserManagerInternalIntentService : IntentService("OculusUserManagerInternalIntentService") {

  /**
   * Both helpers are lazy, so each is resolved on first use on the worker thread, and only for the
   * action that needs it.
   */
  private val userSwitcherHelper: UserSwitcherHelper by
      Ultralight.lazy(UltralightIds.USER_SWITCHER_HELPER)
  private val wbsuSync: WBSUSync by Ultralight.lazy(UltralightIds.WBSU_SYNC)

  /** Runs on the service's worker thread, one intent at a time. */
  override fun onHandleIntent(intent: Intent?) {
    // A null intent has a null action and falls through to the warning branch.
    when (intent?.action) {
      ACTION_SHOW_USER_SWITCHER -> userSwitcherHelper.showUserSwitcher()
      Broadcaster.ACTION_SYNC_USERS -> wbsuSync.executeWBSUUserSync()
      else -> Logger2.w(TAG, "Unknown action: %s", intent?.action)
    }
  }

  companion object {
    const val TAG = "OculusUserManagerInternalIntentService"
    const val ACTION_SHOW_USER_SWITCHER = "com.lorletix.userserver.SHOW_USER_SWITCHER"
  }
}
