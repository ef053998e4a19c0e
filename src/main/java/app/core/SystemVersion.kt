package app.core

import android.os.Build

/** Whether the OS takes the user-switch flags in its framework settings (Android 10 and later). */
object SystemVersion {
  @JvmStatic fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
