/*
 * Drives the user server once under Robolectric as a single test, printing a line per stage. It
 * points the endpoint property at a BackendServer holding one user with a picture. Then it binds
 * the stable manager service for a client and registers a sync listener. Next it delivers the two
 * boot broadcasts, and each job they schedule is built as a JobService and started in turn. The
 * test ends by printing the stored users and the operations the backend saw.
 */
package com.lorletix.userserver.app

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.common.init.AppInitLock
import com.lorletix.userserver.api.OculusUserManager
import com.lorletix.userserver.managerservice.OculusUserManagerServiceStable
import com.lorletix.userserver.managerservice.UserSyncListener
import com.lorletix.userserver.managerservice.receivers.OculusUserBootReceiver
import com.lorletix.userserver.managerservice.user.UsersCoreTest
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.usercleaner.UserCleanerBootReceiver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendServer

/**
 * The start: Robolectric plays Android. It creates the app, binds the service, sends the boot
 * broadcasts and runs the jobs they schedule, against the backend stand-in, printing what each did.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsersCoreTest.CreatingUserManager::class])
class UserServerStart {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Pumps the main looper every 20 ms until the condition holds or 20 seconds pass; it returns
   * silently on timeout, so later steps run with whatever state exists by then.
   */
  private fun idleUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!cond() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  @Test
  fun start() {
    val server = BackendServer.start()
    SystemProperties.set("debug.oculus.endpoint", server.url())
    server.addDeviceUser("ann", "Ann", false).pictureUrl = server.putPicture("ann.png", PNG)
    println("app: ${app.javaClass.simpleName} initialized=${(Ultralight.get(FeatureFlags.APP_INIT_LOCK) as AppInitLock).initialized}")

    // The service is created directly and its binder registered under the component the client
    // binds, so the client reaches this instance; the idle that follows delivers the connection
    // before the listener is registered.
    val binder = Robolectric.buildService(OculusUserManagerServiceStable::class.java).create().get().onBind(Intent())
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(OculusUserManager.SERVICE_IMPL_PKG, OculusUserManager.SERVICE_IMPL_STABLE_CLS), binder)
    val client = OculusUserManager(app)
    shadowOf(Looper.getMainLooper()).idle()
    client.registerUserSyncListener(object : UserSyncListener.Stub() {
      override fun onSyncUsers() = println("service: user-sync listener called")
    })
    println("service: bound ${binder?.interfaceDescriptor}, listener registered")

    OculusUserBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    UserCleanerBootReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
    val jobs = app.getSystemService(JobScheduler::class.java)!!
    // Scheduling follows main-looper work, so the looper is pumped until at least two jobs are
    // pending or the timeout passes.
    idleUntil { jobs.allPendingJobs.size >= 2 }
    println("boot: scheduled ${jobs.allPendingJobs.map { it.service.shortClassName }}")

    // The pending list is re-read each pass, so jobs scheduled by earlier jobs also run, while
    // done keeps any id from starting twice and ends the loop once no unseen id remains.
    val done = mutableSetOf<Int>()
    while (true) {
      val job = jobs.allPendingJobs.firstOrNull { it.id !in done } ?: break
      done += job.id
      @Suppress("UNCHECKED_CAST")
      val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
      val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
      // A true result from onStartJob means the work goes on asynchronously, so the looper is
      // pumped until the shadow reports jobFinished; false means the job already ended.
      if (service.onStartJob(params)) idleUntil { shadowOf(service).isJobFinished }
      println("job: ${job.service.shortClassName} finished")
    }
    val users = (Ultralight.get(FeatureFlags.OCULUS_USER_STORE) as OculusUserStore).getUsers()
    println("users: ${users.map { "${it.mAccountId}=${it.mOculusUser?.mUserId}" }}; backend saw ${server.operations}")
    client.close()
    server.stop()
  }

  private companion object {
    /** A 1x1 PNG for the user's picture. */
    val PNG: ByteArray =
        java.util.Base64.getDecoder()
            .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC")
  }
}
