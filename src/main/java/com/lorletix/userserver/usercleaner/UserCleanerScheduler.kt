/*
 * Registers a periodic JobScheduler job that runs UserCleanerJobService about once a day. It uses
 * the application context from AppContext both for the component name and for the system service
 * lookup.
 */
package com.lorletix.userserver.usercleaner

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.core.AppContext
import app.core.Logger2
import com.facebook.ultralight.Inject
import java.util.concurrent.TimeUnit

/**
 * Schedules user removal task.
 */
class UserCleanerScheduler @Inject constructor() {
  private val context: Application = AppContext.get()
  private val REMOVAL_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)

  /** Runs UserCleanerJobService once a day; scheduling again replaces the pending job. */
  fun schedule() {
    val jobInfo =
        JobInfo.Builder(JOB_ID, ComponentName(context, UserCleanerJobService::class.java))
            .setPeriodic(REMOVAL_INTERVAL_MS)
            .build()
    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    // A failure is only logged; the caller is not told and nothing retries.
    if (jobScheduler.schedule(jobInfo) != JobScheduler.RESULT_SUCCESS) {
      Logger2.logErrorFormat(TAG, "Failed to schedule user cleaner job")
    }
  }

  companion object {
    private const val TAG = "UserCleanerScheduler"
    /**
     * Stays fixed so every schedule call targets the same job, and it must not clash with the
     * app's other job IDs.
     */
    private const val JOB_ID = 1828726837
  }
}
