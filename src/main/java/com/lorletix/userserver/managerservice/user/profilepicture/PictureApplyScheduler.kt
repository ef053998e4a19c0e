/*
 * Queues a persisted JobScheduler job that starts PictureApplyJobService for one user once any
 * network connection is available. The user id travels in the job's PersistableBundle under the
 * service's extras key, which is where onStartJob reads it.
 */
package com.lorletix.userserver.managerservice.user.profilepicture

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import app.core.Logger2
import com.facebook.ultralight.Inject

@TargetApi(Build.VERSION_CODES.Q)
class PictureApplyScheduler @Inject constructor() {

  fun schedule(context: Context, userId: Int) {

    val componentName = ComponentName(context, PictureApplyJobService::class.java)
    val bundle = PersistableBundle().also { it.putInt(PictureApplyJobService.TARGET_USER_ID_KEY, userId) }
    // Every call uses the same JOB_ID, so scheduling again replaces any pending job. If users 10
    // and 11 are scheduled back to back, only user 11's job runs.
    val jobInfo =
        JobInfo.Builder(JOB_ID, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPersisted(true)
            .setExtras(bundle)
            .build()

    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    // A failed schedule is only logged, and the caller receives no result.
    if (jobScheduler.schedule(jobInfo) != JobScheduler.RESULT_SUCCESS) {
      Logger2.logErrorFormat(
          TAG,
          "Failed to schedule picture apply job",
      )
    }
  }

  companion object {
    const val TAG: String = "PictureApplyScheduler"
    const val JOB_ID: Int = 1828726835
  }
}
