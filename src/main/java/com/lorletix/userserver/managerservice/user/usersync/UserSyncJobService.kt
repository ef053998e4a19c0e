/*
 * Runs a user sync followed by a sharing-enabled sync as a scheduled Android job, doing the work
 * on a background executor so onStartJob can return at once. The job is reported finished from the
 * UI handler once the background task ends, whether or not it threw.
 */
package com.lorletix.userserver.managerservice.user.usersync

import app.core.Logger2 as AppLog
import app.core.FeatureFlags as BindingIds

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler

import com.facebook.kinject.Ultralight
import com.lorletix.executors.OculusThreadExecutor
import com.lorletix.userserver.managerservice.sharing.SharingManagerImpl

class UserSyncJobService : JobService() {
    private val executor by Ultralight.lazy<OculusThreadExecutor>(BindingIds.OCULUS_THREAD_EXECUTOR)
    private val userSyncManager by Ultralight.lazy<UserSyncManager>(BindingIds.USER_SYNC_MANAGER)
    private val sharingManager by Ultralight.lazy<SharingManagerImpl>(BindingIds.SHARING_MANAGER_IMPL)
    private val uiHandler by Ultralight.lazy<Handler>(BindingIds.UI_HANDLER)

    override fun onCreate() = super.onCreate()

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        AppLog.d(TAG, "onStartJob: %d", jobParameters.getJobId())
        executor.execute {
            try {
                userSyncManager.syncUsers()
                // Runs only after syncUsers returns; syncUsers catches its own exceptions, so a
                // failed user sync does not skip this step.
                sharingManager.syncSharingEnabled()
            } finally {
                // The false argument asks the scheduler not to reschedule. It sits in finally so
                // the job is released even if a sync throws.
                uiHandler.post { jobFinished(jobParameters, false) }
            }
        }
        // True tells the scheduler that work is still running after this method returns.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        AppLog.d(TAG, "onStopJob: %d", jobParameters.getJobId())
        // True asks the scheduler to reschedule the stopped job; the task already on the executor
        // is not cancelled here.
        return true
    }

    companion object {
        const val TAG = "UserSyncJobService"
    }
}
