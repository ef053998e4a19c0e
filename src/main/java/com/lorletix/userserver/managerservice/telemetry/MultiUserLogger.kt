/*
 * Sets up the telemetry logger for the user server. Each instance fills in the surface and the
 * viewer's identity once, at construction, so every event logged through the inherited methods
 * carries the current viewer. The companion constants name the targets, events and mechanisms that
 * callers pass to those inherited logging methods. The three report methods send error events
 * under fixed event names.
 */
package com.lorletix.userserver.managerservice.telemetry

import app.core.AppContext
import app.core.CommonUtils
import com.facebook.ultralight.Inject
import com.lorletix.userserver.logger.UserServerTelemetryLogger

/**
 * Built on the application context from AppContext and takes no constructor arguments, so the
 * injector can create it directly.
 */
class MultiUserLogger @Inject constructor() : UserServerTelemetryLogger(AppContext.get()) {
  companion object {
    const val TARGET_DEVICE_OWNERSHIP = "device_ownership"
    const val TARGET_USER = "user"
    const val TARGET_NEW_USER = "new_user"
    const val TARGET_TEST_USER = "test_user"
    const val TARGET_INVITE = "invite"
    const val TARGET_UNCLAIMED_USER = "unclaimed_user"

    const val EVENT_UPDATE_USER = "update_user"
    const val EVENT_FETCH_USER_SECRET = "fetch_user_secret"
    const val EVENT_REGISTER_USER = "register_user"
    const val EVENT_REMOVE_USER = "remove_user"
    const val EVENT_CREATE_USER = "create_user"
    const val EVENT_SYNC_USERS = "sync_users"
    const val EVENT_SYNC_USERS_REMOVE_USERS = "sync_users_remove_users"
    const val EVENT_SYNC_USERS_NEW_USERS = "sync_users_new_users"
    const val EVENT_CREATE_INVITE = "create_invite"
    const val EVENT_CANCEL_INVITE = "cancel_invite"
    const val EVENT_ADD_TEST_USER = "add_test_user"
    const val EVENT_SWITCH_USERS = "switch_users"
    const val EVENT_REMOVE_SELF_USER = "remove_self_user"
    const val EVENT_REMOVE_OTHER_USER = "remove_other_user"
    const val EVENT_REMOVE_UNCLAIMED_USER = "remove_unclaimed_user"
    const val EVENT_SWITCH_TO_NEW_USER = "switch_to_new_user"
    const val EVENT_SWITCH_TO_USER = "switch_to_user"
    const val EVENT_CREATE_USER_SWITCH = "create_user_switch"
    const val EVENT_ADD_TEST_USER_ERROR = "add_test_user_error"
    const val EVENT_REMOVE_USER_ERROR = "remove_user_error"

    const val MECHANISM_LOCKSCREEN = "lockscreen"
    const val MECHANISM_WBSU = "wbsu"
    const val MECHANISM_EMAIL = "email"
    const val MECHANISM_SMS = "sms"
  }

  init {
    surface = "user_server"
    // The viewer id is read once, here; no code in this class refreshes these fields later.
    val viewerUserId = CommonUtils.getViewerUserId()
    val viewerIsPrimaryUser = CommonUtils.isPrimaryUser(viewerUserId)
    this.viewerUserId = viewerUserId
    this.viewerIsPrimaryUser = viewerIsPrimaryUser
    // The OS user handle is given the same value as the viewer user id.
    this.viewerOSUserHandle = viewerUserId
    // Marks the viewer fields above as filled in.
    this.viewerUserInfoSet = true
  }

  /**
   * Unlike the invite reports, this passes TARGET_NEW_USER as both the target type and the target
   * id, and goes through logViewerEvent rather than logNewUserViewerEvent.
   */
  fun reportCreateUserError(errorMsg: String?) {
    logViewerEvent(
        "error",
        TARGET_NEW_USER,
        TARGET_NEW_USER,
        "create_user_error",
        errorMsg)
  }

  /**
   * The invite id is the target id, and errorMsg is passed on unchanged, including null.
   */
  fun reportCancelInviteError(errorMsg: String?, inviteId: String) {
    logNewUserViewerEvent(
        "error", TARGET_INVITE, inviteId, "cancel_invite_error", errorMsg)
  }

  fun reportCreateInviteError(errorMsg: String?, inviteId: String) {
    logNewUserViewerEvent(
        "error", TARGET_INVITE, inviteId, "create_invite_error", errorMsg)
  }
}
