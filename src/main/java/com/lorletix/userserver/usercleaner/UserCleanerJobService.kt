/*
 * Runs the user cleanup when JobScheduler fires the job that UserCleanerScheduler registers. It
 * calls removeUnclaimedUser synchronously from onStartJob, which runs on the main thread.
 */
package com.lorletix.userserver.usercleaner

import android.app.job.JobParameters
import android.app.job.JobService
import app.core.FeatureFlags
import app.core.Logger2
import app.core.ProviderImpl
import com.lorletix.userserver.managerservice.OculusUserManagerImpl

/**
 * Job service that runs the user cleanup.
 */
class UserCleanerJobService : JobService() {
  private val oculusUserManager: OculusUserManagerImpl by
      ProviderImpl<OculusUserManagerImpl>(FeatureFlags.OCULUS_USER_MANAGER)

  override fun onCreate() {
    super.onCreate()
    Logger2.d(TAG, "onCreate()")
  }

  override fun onStartJob(parameters: JobParameters): Boolean {
    Logger2.d(TAG, "onStartJob()")
    oculusUserManager.removeUnclaimedUser()
    // False tells JobScheduler the work finished within this call, so no jobFinished call follows.
    return false
  }

  override fun onStopJob(parameters: JobParameters): Boolean {
    Logger2.d(TAG, "onStopJob()")
    // False asks JobScheduler not to retry the interrupted run.
    return false
  }

  companion object {
    private const val TAG = "UserCleanerJobService"
  }
}
