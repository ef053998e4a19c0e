package com.lorletix.userserver.managerservice.telemetry

import android.content.Context
import app.core.TelemetryEventFactory
import app.core.UnifiedTelemetryLoggerProvider

/** Health telemetry of the users service: one event per operation, with its error (null if ok). */
object OumsTelemetry {
  const val EVENT = "oculus_user_manager_service_operation"

  enum class FrameworkCallType {
    SWITCH_USER,
  }

  fun logEvent(context: Context, error: String?, operation: String, extra: String?) {
    val event = TelemetryEventFactory.create(null, EVENT, null, null, 1.0f)
    event.put(operation, "operation")
    event.put(error ?: "", "error")
    event.put(extra ?: "", "extra")
    UnifiedTelemetryLoggerProvider.get(context).log(event, false)
  }

  fun logError(context: Context, error: String?, operation: String, extra: String) =
      logEvent(context, error, operation, extra)

  /** [key] tells the call's outcome, e.g. `oculus_mobile_userserver_framework_success`. */
  fun logFrameworkCall(context: Context, key: String, type: FrameworkCallType, userId: Int) =
      logEvent(context, null, key, "$type user $userId")
}
