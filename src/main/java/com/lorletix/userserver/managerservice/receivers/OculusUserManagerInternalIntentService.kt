package com.lorletix.userserver.managerservice.receivers

import app.core.BaseIntentService
import app.core.UltralightIds
import com.facebook.kinject.Ultralight
import com.lorletix.userserver.managerservice.user.UserSwitcherHelper
import com.lorletix.userserver.managerservice.user.wbsu.WBSUSync

/*
  Internal Oculus User Manager Intent service.
*/
class OculusUserManagerInternalIntentService : BaseIntentService("OculusUserManagerInternalIntentService") {

  /**
   * Resolved on first access, so nothing is injected when the service is created.
   */
  private val userSwitcherHelper: UserSwitcherHelper by
      Ultralight.lazy(UltralightIds.USER_SWITCHER_HELPER)
  private val wbsuSync: WBSUSync by Ultralight.lazy(UltralightIds.WBSU_SYNC)

  companion object {
    const val TAG = "OculusUserManagerInternalIntentService"
    // Action string asking this service to show the user switcher.
    const val ACTION_SHOW_USER_SWITCHER = "com.lorletix.userserver.SHOW_USER_SWITCHER"
  }
}
