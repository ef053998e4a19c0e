/*
 * Drives the user server's boot receivers, job services and intent service the way Android starts
 * them, inside Robolectric. Each test instance starts its own BackendServer and writes its URL to
 * the debug.oculus.endpoint system property. runJob creates a job service and calls onStartJob;
 * when that returns true, waitFor spins the main looper until the shadow reports the job finished.
 * Tests seed users into the injector's OculusUserStore with stored and into the shadowed
 * UserManager with addUser. Results are then read from the store, the JobScheduler, sent
 * broadcasts, started services and the server's recorded operations. The shared icons map holds
 * the icon widths set through the shadow and is cleared in init.
 */
package com.lorletix.userserver.managerservice.receivers

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemProperties
import android.os.UserManager
import android.provider.Settings
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.userserver.api.user.OculusUser
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.user.UsersCoreTest
import com.lorletix.userserver.managerservice.user.profilepicture.PictureApplyJobService
import com.lorletix.userserver.managerservice.user.store.OculusUserInternal
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.managerservice.user.usersync.UserSyncJobService
import com.lorletix.userserver.managerservice.user.usersync.UserSyncScheduler
import com.lorletix.userserver.usercleaner.UserCleanerBootReceiver
import com.lorletix.userserver.usercleaner.UserCleanerJobService
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.BackendServer

/** The receivers, jobs and intent service, each started as Android starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentsTest.IconUserManager::class])
class ComponentsTest {
  /** Also keeps the icon set for each user, which Robolectric's UserManager drops. */
  @Implements(UserManager::class)
  class IconUserManager : UsersCoreTest.CreatingUserManager() {
    /**
     * Records only the bitmap's width under the user id, which is enough for the picture test to
     * tell a decoded 3-pixel-wide PNG from no icon at all.
     */
    @Implementation
    protected fun setUserIcon(userId: Int, icon: Bitmap) {
      icons[userId] = icon.width
    }
  }

  private val app = RuntimeEnvironment.getApplication()
  private val um = app.getSystemService(UserManager::class.java)!!
  private val jobs = app.getSystemService(JobScheduler::class.java)!!
  private val server = BackendServer.start()
  private val store = Ultralight.get(FeatureFlags.OCULUS_USER_STORE) as OculusUserStore

  init {
    // Set in the constructor, before any component runs, so that code reading this property
    // reaches this instance's server.
    SystemProperties.set("debug.oculus.endpoint", server.url())
    // icons lives in the companion object and outlives each test instance, so it is emptied here
    // for every test.
    icons.clear()
  }

  @After fun stop() = server.stop()

  /**
   * Polls cond about every 20 ms for up to 20 s, idling the main looper each round so posted work
   * and callbacks can run; once the deadline passes, check throws IllegalStateException with
   * "timed out".
   */
  private fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!cond()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  /**
   * Job id 1 and the given extras; every other argument is null, 0 or false.
   */
  private fun params(extras: PersistableBundle = PersistableBundle()) =
      JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)

  /** Starts the job as the scheduler does and waits until it reports it is finished. */
  private fun <T : JobService> runJob(cls: Class<T>, params: JobParameters = params()): T {
    val service = Robolectric.buildService(cls).create().get()
    // Under Android's JobService contract, true means the job goes on asynchronously and will call
    // jobFinished, so the test waits for it; false means the job is already done.
    if (service.onStartJob(params)) waitFor { shadowOf(service).isJobFinished }
    return service
  }

  /**
   * Passing a null accountId leaves the stored user without an account, which is the case the
   * cleaner test expects to be removed.
   */
  private fun stored(userId: Int, accountId: String?, pictureUri: String? = null) =
      store.putUser(
          OculusUserInternal(
              OculusUser().apply {
                mUserId = userId
                mPictureUri = pictureUri
              },
              accountId))

  /**
   * singleOrNull gives null both when no job targets the class and when more than one does, so a
   * duplicate schedule also reads as missing.
   */
  private fun pendingJob(cls: Class<*>) = jobs.allPendingJobs.singleOrNull { it.service.className == cls.name }

  @Test
  fun bootRecordsSwitchFlagsSchedulesSyncAndFetchesSecret() {
    val resolver = app.contentResolver
    // Setting the switching flag to 1 first shows that the receiver clears it, rather than the 0
    // being a default.
    Settings.Global.putInt(resolver, OculusUserBootReceiver.IN_USER_SWITCHING_ACTION, 1)
    OculusUserBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    assertEquals(0, Settings.Global.getInt(resolver, OculusUserBootReceiver.IN_USER_SWITCHING_ACTION))
    assertEquals(0, Settings.Global.getInt(resolver, OculusUserBootReceiver.LOCKSCREEN_USER_SWITCHING_AUTO_UNLOCK_KEY))
    // The service start can come after onReceive returns, so the test waits before taking the
    // started intent.
    waitFor { shadowOf(app).peekNextStartedService() != null }
    assertNotNull(shadowOf(app).nextStartedService.getStringExtra(Broadcaster.DEVICE_SECRET_KEY))
    assertNotNull(jobs.getPendingJob(UserSyncScheduler.JOB_ID))
  }

  @Test
  fun unknownBootActionIsIgnored() {
    OculusUserBootReceiver().onReceive(app, Intent("com.example.OTHER"))
    // With nothing to wait on, a fixed 200 ms sleep gives any stray work time to show up as a job
    // or a server call.
    Thread.sleep(200)
    assertTrue(jobs.allPendingJobs.isEmpty())
    assertTrue(server.operations.isEmpty())
  }

  @Test
  fun syncJobBringsStoreAndOsUsersToTheBackendsAndTellsApps() {
    // OS users 10 and 11 hold accounts b and c, while the server knows a and b. After the sync, c
    // and OS user 11 are gone, b takes the server's name Bob, and a gets an OS user named Ann.
    for ((id, account) in listOf(10 to "b", 11 to "c")) {
      shadowOf(um).addUser(id, "u$id", 0)
      stored(id, account)
    }
    server.addDeviceUser("a", "Ann", false)
    server.addDeviceUser("b", "Bob", false)
    runJob(UserSyncJobService::class.java)
    val users = store.getUsers().associate { it.mAccountId to it.mOculusUser!! }
    assertEquals(setOf("a", "b"), users.keys)
    assertEquals("Bob", users["b"]!!.mUserName)
    assertEquals("Ann", um.getUserInfo(users["a"]!!.mUserId).name)
    assertNull(um.getUserInfo(11))
    // Only UPDATE_USERS broadcasts count here, and at least one of them must be addressed to the
    // systemux package.
    val sent = shadowOf(app).broadcastIntents.filter { it.action == Broadcaster.UPDATE_USERS_INTENT_ACTION }
    assertTrue(sent.any { it.`package` == "com.lorletix.systemux" })
  }

  @Test
  fun pictureJobSetsTheIconAndReschedulesAFailedDownload() {
    // A 3x2 PNG, so a width of 3 in icons shows that the decoded bitmap reached setUserIcon.
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }
    stored(10, "a", server.putPicture("a.png", png.toByteArray()))
    val extras = PersistableBundle().apply { putInt(PictureApplyJobService.TARGET_USER_ID_KEY, 10) }
    assertFalse(shadowOf(runJob(PictureApplyJobService::class.java, params(extras))).isRescheduleNeeded)
    assertEquals(3, icons[10])

    // This URI points at the server, which is stopped next, so the second job's download fails;
    // the job must then ask for a reschedule and set no icon for user 11.
    stored(11, "b", server.url() + "pictures/b.png")
    server.stop()
    extras.putInt(PictureApplyJobService.TARGET_USER_ID_KEY, 11)
    assertTrue(shadowOf(runJob(PictureApplyJobService::class.java, params(extras))).isRescheduleNeeded)
    assertNull(icons[11])
  }

  @Test
  fun intentServiceShowsSwitcherAndTicksTheInviteSync() {
    // Creates the intent service and handles one intent with the given action synchronously.
    fun handle(action: String) =
        Robolectric.buildIntentService(
                OculusUserManagerInternalIntentService::class.java, Intent(action))
            .create()
            .handleIntent()
    // An unknown action must neither broadcast nor schedule anything.
    handle("com.example.UNKNOWN")
    assertTrue(shadowOf(app).broadcastIntents.isEmpty())
    assertTrue(jobs.allPendingJobs.isEmpty())

    handle(OculusUserManagerInternalIntentService.ACTION_SHOW_USER_SWITCHER)
    assertEquals(
        "com.lorletix.os.vrlockscreen", shadowOf(app).broadcastIntents.single().`package`)

    // With an invite pending, the sync action schedules the sync job and posts the next tick,
    // which the looper delivers after one minute.
    store.setInvitedUser("ann@example.com", 0)
    handle(Broadcaster.ACTION_SYNC_USERS)
    assertNotNull(jobs.getPendingJob(UserSyncScheduler.JOB_ID))
    // A minute later the next tick is sent to the service.
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
    assertEquals(Broadcaster.ACTION_SYNC_USERS, shadowOf(app).nextStartedService.action)
  }

  @Test
  fun lockedBootSchedulesTheDailyCleanerWhichRemovesOnlyTheUnclaimedUser() {
    // The wait covers scheduling that may happen after onReceive returns; the job's interval must
    // be one day.
    UserCleanerBootReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
    waitFor { pendingJob(UserCleanerJobService::class.java) != null }
    assertEquals(TimeUnit.DAYS.toMillis(1), pendingJob(UserCleanerJobService::class.java)!!.intervalMillis)

    // User 12 has no account and no OS user, while 13 has both; the cleaner must remove 12 and
    // keep 13.
    stored(12, null)
    shadowOf(um).addUser(13, "claimed", 0)
    stored(13, "c")
    runJob(UserCleanerJobService::class.java)
    assertNull(store.getUser(12))
    assertNotNull(store.getUser(13))
  }

  companion object {
    /**
     * Keyed by user id and holding icon width; it sits in the companion object so that the shadow,
     * which Robolectric creates, and the test read the same map.
     */
    val icons = mutableMapOf<Int, Int>()
  }
}
