package app.core

import android.content.Context
import android.provider.Settings
import java.util.concurrent.ConcurrentHashMap

/** Where the user-switch flags (read by the lock screen) are written. */
interface UserSwitchSettings {
  fun putBoolean(key: String, value: Boolean)
}

/** Device-wide framework settings, so the lock screen of any user sees the flags. */
class FrameworkSwitchSettings(private val context: Context) : UserSwitchSettings {
  override fun putBoolean(key: String, value: Boolean) {
    Settings.Global.putInt(context.contentResolver, key, if (value) 1 else 0)
  }
}

/** Fallback where the framework settings are not supported: the flags live in this process. */
class InMemorySettings : UserSwitchSettings {
  override fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  companion object {
    private val values = ConcurrentHashMap<String, Boolean>()
  }
}
