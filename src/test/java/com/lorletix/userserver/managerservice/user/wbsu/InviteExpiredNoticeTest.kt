/*
 * Seeds an invite made 15 minutes ago straight into the device-protected oculus_user_store
 * preferences and runs the intent service's sync action once. It then checks that the invite tick
 * ends: no job stays scheduled, and an invite-expired notification is posted. That notification
 * carries the email in its title, the string resource as its text, the email icon, and a VR bundle
 * marking it as a toast and a feed entry with sound.
 */
package com.lorletix.userserver.managerservice.user.wbsu

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.lorletix.userserver.R
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.receivers.OculusUserManagerInternalIntentService
import com.lorletix.vrnotifications.extender.VRNotificationExtender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteExpiredNoticeTest {
  @Test
  fun inviteSyncTickStopsAfter15MinutesAndPostsTheNotice() {
    val app = RuntimeEnvironment.getApplication()
    // Writing the preferences directly sets the invite time to exactly 15 * 60_000 ms back, so by
    // the time the service runs the elapsed time is at least that limit.
    app.createDeviceProtectedStorageContext()
        .getSharedPreferences("oculus_user_store", Context.MODE_PRIVATE).edit()
        .putString("invite_email", "a@b.example")
        .putLong("invite_time", System.currentTimeMillis() - 15 * 60_000L)
        .commit()

    Robolectric.buildIntentService(
            OculusUserManagerInternalIntentService::class.java, Intent(Broadcaster.ACTION_SYNC_USERS))
        .create()
        .handleIntent()

    assertTrue(app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.isEmpty())
    val n = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification("user_server_invite_expired", 0)
    assertEquals("Invite for a@b.example expired", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals(
        app.getString(R.string.user_server_invite_expired_notification_message),
        n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    assertEquals(R.drawable.oc_icon_email_filled_24, n.smallIcon.resId)
    val vr = n.extras.getBundle(VRNotificationExtender.EXTRA_VR_BUNDLE_EXTENSION)!!
    // Each key is passed as the assertion message, so a failure names the flag that was not set.
    for (key in listOf("is_toast", "is_feed", "has_sound")) assertTrue(key, vr.getBoolean(key))
  }
}
