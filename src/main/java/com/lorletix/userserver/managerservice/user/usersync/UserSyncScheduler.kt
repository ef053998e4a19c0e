/*
 * Builds a job for UserSyncJobService that needs any network and hands it to JobScheduler under
 * the fixed JOB_ID.
 */
package com.lorletix.userserver.managerservice.user.usersync

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.core.AppContext
import app.core.Logger2
import com.facebook.ultralight.Inject

/** Schedules one run of [UserSyncJobService] once a network is up; a pending run is replaced. */
class UserSyncScheduler @Inject constructor() {
  fun schedule() {
    val context = AppContext.get()
    val job =
        JobInfo.Builder(JOB_ID, ComponentName(context, UserSyncJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build()
    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    // A refused schedule is only logged and never retried, and the caller gets no sign of it, so a
    // sync can silently not run.
    if (jobScheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
      Logger2.w(TAG, "Failed to schedule user sync job")
    }
  }

  companion object {
    const val TAG = "UserSyncScheduler"
    /**
     * The job's identity within this app; another job scheduled under this id would replace the
     * sync job.
     */
    const val JOB_ID = 1828726836
  }
}
