package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

object IntentHelper {
  /** True while the user this broadcast is for is not yet the foreground user. */
  @JvmStatic
  fun isSwitching(context: Context, intent: Intent): Boolean =
      intent.getIntExtra(Intent.EXTRA_USER_HANDLE, context.userId) !=
          ActivityManager.getCurrentUser()
}
