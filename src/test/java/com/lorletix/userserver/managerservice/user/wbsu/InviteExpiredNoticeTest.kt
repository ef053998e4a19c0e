package com.lorletix.userserver.managerservice.user.wbsu

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.core.AppContext
import com.lorletix.userserver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteExpiredNoticeTest {
  @Test
  fun expiredInviteStopsSyncAndPostsTheNotice() {
    val app = RuntimeEnvironment.getApplication()
    AppContext.set(app)
    app.createDeviceProtectedStorageContext()
        .getSharedPreferences("oculus_user_store", Context.MODE_PRIVATE).edit()
        .putString("invite_email", "a@b.example")
        .putLong("invite_time", System.currentTimeMillis() - 20 * 60_000L)
        .commit()

    assertTrue(WBSUSync.shouldStopSync(WBSUSync()))

    val n = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification("user_server_invite_expired", 0)
    assertEquals("Invite for a@b.example expired", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals(
        app.getString(R.string.user_server_invite_expired_notification_message),
        n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    assertEquals(R.drawable.oc_icon_email_filled_24, n.smallIcon.resId)
    val vr = n.extras.getBundle("vr_notifications.extensions")!!
    assertTrue(vr.getBoolean("is_toast") && vr.getBoolean("is_feed") && vr.getBoolean("has_sound"))
  }
}
