/*
 * Builds multi-user client telemetry events and sends them through the unified logger. Each event
 * carries the current surface, the viewer's identity, a target identity, the device OS and the API
 * level. Every public method ends in logEvent, which checks that surface, target and viewer info
 * are set before it builds anything. New-user events share a flow id that is kept in preferences
 * and created on first use. Viewer events use the viewer as the target and carry an empty flow.
 */
package com.lorletix.userserver.logger

import android.content.Context
import android.os.Build
import android.util.Log
import app.core.PreferencesManager
import app.core.TelemetryEventFactory
import app.core.UnifiedTelemetryLoggerProvider
import app.core.UuidGenerator

/**
 * Subclasses own the context state: they must set surface, the three viewer fields and
 * viewerUserInfoSet before any log call, or logEvent drops the event.
 */
abstract class UserServerTelemetryLogger(context: Context) {
  private val unifiedTelemetryLogger = UnifiedTelemetryLoggerProvider.get(context)
  private val preferencesManager = PreferencesManager(context)

  protected var surface: String? = null

  /**
   * Read from preferences on each access, so an id written by logNewUserEvent is seen by the very
   * next read; returns 0, the empty flow id, when the key is missing or holds null.
   */
  val userServerFlowId: Int
    get() {
      val res = preferencesManager.prefs.getInt(USER_SERVER_FLOW_ID_PREF_KEY)
      return if (res.first) res.second ?: 0 else 0
    }

  protected var viewerUserId: Int = 0
  protected var viewerIsPrimaryUser: Boolean = false
  protected var viewerOSUserHandle: Int = 0
  /**
   * Gate for logEvent: the viewer fields default to 0 and false, so this flag is what tells real
   * viewer data apart from defaults.
   */
  protected var viewerUserInfoSet = false

  private var deviceOS: String? = null
  private var osVersion: String? = null

  companion object {
    const val TAG = "UserServerTelemetryLogger"

    const val EMPTY_FLOW_ID = 0
    const val EMPTY_FLOW = ""

    const val NEW_USER_FLOW = "new_user"

    const val SURFACE_FIELD = "surface"
    const val ACTION_FIELD = "action"
    const val TARGET_FIELD = "target"
    const val VIEWER_USER_ID_FIELD = "viewer_user_id"
    const val VIEWER_IS_PRIMARY_USER_FIELD = "viewer_is_primary_user"
    const val VIEWER_OS_USER_HANDLE_FIELD = "viewer_os_user_handle"
    const val TARGET_USER_ID_FIELD = "target_user_id"
    const val TARGET_IS_PRIMARY_USER_FIELD = "target_is_primary_user"
    const val TARGET_OS_USER_HANDLE_FIELD = "target_os_user_handle"
    const val CLIENT_EVENT_NAME_FIELD = "client_event_name"
    const val MECHANISM_FIELD = "mechanism"
    const val DEVICE_OS_FIELD = "device_os"
    const val OS_VERSION_FIELD = "os_version"
    const val FLOW_FIELD = "flow"
    const val FLOW_ID_FIELD = "flow_id"
    const val ERROR_REASON_FIELD = "error_reason"
    const val EVENT_ID_FIELD = "event_id"
    const val USER_SERVER_FLOW_ID_PREF_KEY = "user_server_flow_id"

    @JvmField val MECHANISM_NEW_USER_FLOW = NEW_USER_FLOW

    @JvmField val ACTION_ADD = "add"
    @JvmField val ACTION_LAUNCH = "launch"
    @JvmField val ACTION_UPDATE = "update"
    @JvmField val ACTION_REMOVE = "remove"
    @JvmField val ACTION_CREATE = "create"
    @JvmField val ACTION_SWITCH = "switch"
    @JvmField val ACTION_ERROR = "error"
    @JvmField val ACTION_DISMISS = "dismiss"
    @JvmField val ACTION_COMPLETED = "completed"
    @JvmField val ACTION_REGISTER = "register"
    @JvmField val ACTION_CLICK = "click"
    @JvmField val ACTION_VISIBILITY = "visibility"
    @JvmField val ACTION_SYNC = "sync"
    @JvmField val ACTION_FETCH = "fetch"
    @JvmField val ACTION_LOAD = "load"
    @JvmField val ACTION_CANCEL = "cancel"
    @JvmField val ACTION_LOAD_ERROR = "load_error"

    @JvmField val SURFACE_ACCOUNTS_SETTINGS = "accounts_settings"
    @JvmField val SURFACE_USER_SERVER = "user_server"

    const val MULTI_USER_VR_CLIENT_EVENT = "quest_multi_user_vr_client_event"
  }

  /**
   * Device OS and API level are fixed once at construction and sent unchanged with every event.
   */
  init {
    initDeviceOS()
    initOSVersion()
  }

  private fun initDeviceOS() {
    deviceOS = "OCULUS"
  }

  private fun initOSVersion() {
    // API level
    osVersion = Build.VERSION.SDK_INT.toString()
  }

  fun logEvent(
      action: String?,
      target: String?,
      mechanism: String?,
      eventName: String?,
      targetUserId: Int,
      targetIsPrimaryUser: Boolean,
      targetOSUserHandle: Int,
      flowId: Int,
      flow: String?,
      reason: String?) {

    // Check for logging requirements
    var errorMessage: String? = null
    // Reads the mutable property once, so the value checked is the same one put into the event.
    val surface = surface
    // Each failing check overwrites the message, so only the last one is logged; for example, with
    // surface null and viewer info unset, the log says "Viewer info is not set".
    if (surface == null) {
      errorMessage = "Surface is not set"
    }
    if (target == null) {
      errorMessage = "Target is not set"
    }
    if (!viewerUserInfoSet) {
      errorMessage = "Viewer info is not set"
    }
    // A failed check returns without building or sending anything; action, mechanism, event name
    // and flow are not checked.
    if (errorMessage != null) {
      Log.e(TAG, "Error while creating telemetry event: " + errorMessage)
      return
    }

    // log event
    val multiUserEvent =
        TelemetryEventFactory.create(null, MULTI_USER_VR_CLIENT_EVENT, null, null, 1.0f)
    // put takes the value first and the field name second.
    multiUserEvent.put(surface, SURFACE_FIELD)
    multiUserEvent.put(action, ACTION_FIELD)
    multiUserEvent.put(target, TARGET_FIELD)

    multiUserEvent.put(viewerUserId, VIEWER_USER_ID_FIELD)
    multiUserEvent.put(viewerIsPrimaryUser, VIEWER_IS_PRIMARY_USER_FIELD)
    multiUserEvent.put(viewerOSUserHandle, VIEWER_OS_USER_HANDLE_FIELD)

    multiUserEvent.put(eventName, CLIENT_EVENT_NAME_FIELD)
    // Each event gets a fresh random id, unrelated to the flow id.
    multiUserEvent.put(UuidGenerator.randomUuidWithoutStrictMode().toString(), EVENT_ID_FIELD)
    // A null mechanism or reason is sent as an empty string, while a null action, event name or
    // flow is passed through as is.
    multiUserEvent.put(mechanism ?: "", MECHANISM_FIELD)

    multiUserEvent.put(targetUserId, TARGET_USER_ID_FIELD)
    multiUserEvent.put(targetIsPrimaryUser, TARGET_IS_PRIMARY_USER_FIELD)
    multiUserEvent.put(targetOSUserHandle, TARGET_OS_USER_HANDLE_FIELD)

    multiUserEvent.put(deviceOS, DEVICE_OS_FIELD)
    multiUserEvent.put(osVersion, OS_VERSION_FIELD)

    // Viewer events send 0 and an empty flow here; new-user events send the stored flow id and
    // NEW_USER_FLOW.
    multiUserEvent.put(flowId, FLOW_ID_FIELD)
    multiUserEvent.put(flow, FLOW_FIELD)

    multiUserEvent.put(reason ?: "", ERROR_REASON_FIELD)

    unifiedTelemetryLogger.log(multiUserEvent, false)
    Log.d(TAG, "Event logged: " + eventName + ", flowId: " + flowId)
  }

  fun logNewUserEvent(
      action: String?,
      target: String?,
      mechanism: String?,
      eventName: String?,
      targetUserId: Int,
      targetIsPrimaryUser: Boolean,
      targetOsUserHandle: Int,
      errorMessage: String?) {
    // The first new-user event starts a flow: the hash of a random UUID, passed through Math.abs,
    // is stored, and later new-user events reuse it because nothing here clears it. A hash of 0
    // stores 0, which reads back as empty, so the next call makes another id.
    if (userServerFlowId == EMPTY_FLOW_ID) {
      Log.d(TAG, "New user flow id not set, initializing a new flow")
      val newFlowId = Math.abs(UuidGenerator.randomUuidWithoutStrictMode().hashCode())
      preferencesManager.prefs.putInt(USER_SERVER_FLOW_ID_PREF_KEY, newFlowId)
    }
    // The getter is read again after the write, so the first event already carries the new id.
    logEvent(
        action,
        target,
        mechanism,
        eventName,
        targetUserId,
        targetIsPrimaryUser,
        targetOsUserHandle,
        userServerFlowId,
        NEW_USER_FLOW,
        errorMessage)
  }

  /**
   * Logs an action the viewer takes on itself: the viewer's id, primary flag and OS handle fill
   * the target fields, and no flow is attached.
   */
  fun logViewerEvent(
      action: String?,
      target: String?,
      mechanism: String?,
      eventName: String?,
      errorMessage: String?) {
    logEvent(
        action,
        target,
        mechanism,
        eventName,
        viewerUserId,
        viewerIsPrimaryUser,
        viewerOSUserHandle,
        EMPTY_FLOW_ID,
        EMPTY_FLOW,
        errorMessage)
  }

  /** An error of the viewer's own action, logged with the surface as its target. */
  fun logError(errorMessage: String?, mechanism: String?) {
    // With surface null the target is null too, so logEvent drops the event and, if viewer info is
    // set, logs "Target is not set".
    logViewerEvent(ACTION_ERROR, surface, mechanism, ACTION_ERROR, errorMessage)
  }

  /**
   * Same as logViewerEvent but inside the new-user flow, so the event carries the stored flow id,
   * creating one if none exists.
   */
  fun logNewUserViewerEvent(
      action: String?,
      target: String?,
      mechanism: String?,
      eventName: String?,
      errorMessage: String?) {
    logNewUserEvent(
        action,
        target,
        mechanism,
        eventName,
        viewerUserId,
        viewerIsPrimaryUser,
        viewerOSUserHandle,
        errorMessage)
  }
}
