package app.core

import android.content.Context
import android.util.Log
import org.json.JSONObject

/** Hands out the telemetry logger; this build writes each event to the log. */
object UnifiedTelemetryLoggerProvider {
  private val logger = UnifiedTelemetryLogger()

  @JvmStatic fun get(context: Context): UnifiedTelemetryLogger = logger

  class UnifiedTelemetryLogger {
    fun log(event: TelemetryEvent, immediate: Boolean) {
      Log.i("UnifiedTelemetry", event.toString())
    }
  }
}

/** One telemetry event: its name and fields. */
class TelemetryEvent(val name: String) {
  private val fields = JSONObject()

  /** The value comes first, then the field's name. */
  fun put(value: Any?, key: String) {
    fields.put(key, value ?: JSONObject.NULL)
  }

  override fun toString() = "$name $fields"
}

object TelemetryEventFactory {
  /** Only the event name is used; the other arguments are routing and sampling hints. */
  @JvmStatic
  fun create(a: Any?, name: String, b: Any?, c: Any?, sampleRate: Float) = TelemetryEvent(name)
}
