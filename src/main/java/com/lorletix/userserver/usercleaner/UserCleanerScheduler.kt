package com.lorletix.userserver.usercleaner

import android.app.Application
import app.core.AppContext
import com.facebook.ultralight.Inject
import java.util.concurrent.TimeUnit

/**
 * Schedules user removal task.
 */
class UserCleanerScheduler @Inject constructor() {
  private val context: Application
  /**
   * One day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
   */
  private val REMOVAL_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)

  init {
    context = AppContext.get()
  }

  companion object {
    private const val TAG = "UserCleanerScheduler"
  }
}
