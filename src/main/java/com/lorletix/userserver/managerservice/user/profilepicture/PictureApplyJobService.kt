/*
 * Runs the picture download when the scheduled job fires. onStartJob reads the target user id from
 * the job extras and runs PictureApplier on the executor's background thread. It then posts
 * jobFinished to the UI-thread executor, asking for a reschedule only when an IOException was
 * thrown. Returning true tells JobScheduler the work continues after onStartJob returns.
 */
package com.lorletix.userserver.managerservice.user.profilepicture

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import app.core.FeatureFlags
import app.core.Logger2
import app.core.Provider
import com.facebook.inject.Ultralight
import com.lorletix.executors.OculusThreadExecutor
import java.io.IOException

@TargetApi(Build.VERSION_CODES.Q)
class PictureApplyJobService : JobService() {

  override fun onStartJob(params: JobParameters): Boolean {
    val executor = Ultralight.get(FeatureFlags.EXECUTOR) as OculusThreadExecutor
    val pictureApplier = com.facebook.kinject.Ultralight.lazy<PictureApplier>(FeatureFlags.PICTURE_APPLIER)
    Logger2.d(
        TAG,
        "onStartJob: %d",
        params.getJobId(),
    )

    val bgRunnable = Runnable {
      val jobSuccess = try {
        // getInt returns 0 when the key is absent from the extras.
        val userId = params.getExtras().getInt(TARGET_USER_ID_KEY)
        val picApplier = Provider.get(pictureApplier) as PictureApplier
        picApplier.applyPicture(userId)
        true
      } catch (e: IOException) {
        Logger2.e(TAG, "Error downloading picture", e)
        false
      }
      val needsReschedule = !jobSuccess

      val uiRunnable = Runnable {
        this.jobFinished(params, needsReschedule)
      }
      executor.mUiThreadExecutor.execute(uiRunnable)
    }

    executor.execute(bgRunnable)
    return true
  }

  override fun onStopJob(params: JobParameters): Boolean {
    Logger2.d(
        TAG,
        "onStopJob: %d",
        params.getJobId(),
    )
    // Returning true asks JobScheduler to run the job again if it is stopped before jobFinished is
    // called.
    return true
  }

  companion object {
    const val TAG: String = "PictureApplyJobService"
    /**
     * Extras key that PictureApplyScheduler writes the user id under.
     */
    const val TARGET_USER_ID_KEY: String = "targetUserId"
  }
}
