package app.core

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences (e.g. the telemetry flow id) over SharedPreferences. */
class PreferencesManager(context: Context) {
  @JvmField
  val prefs = Prefs(context.getSharedPreferences("user_server_preferences", Context.MODE_PRIVATE))

  class Prefs(private val shared: SharedPreferences) {
    /** Whether [key] is set, and its value when it is. */
    fun getInt(key: String): Pair<Boolean, Int?> =
        if (shared.contains(key)) Pair(true, shared.getInt(key, 0)) else Pair(false, null)

    fun putInt(key: String, value: Int) = shared.edit().putInt(key, value).apply()
  }
}
