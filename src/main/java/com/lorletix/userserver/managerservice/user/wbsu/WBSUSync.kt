/*
 * Keeps users in step while a WBSU invite is pending. executeWBSUUserSync asks shouldStopSync
 * whether to go on. If the invite is valid and younger than 15 minutes, scheduleUserRefresh runs
 * the UserSyncScheduler and posts a WBSUSyncBroadcastRunnable to the main thread a minute later,
 * and that runnable sends the sync-users broadcast. Once the invite has expired, shouldStopSync
 * notifies user-update listeners and, for a system-user caller, posts an expiry notification that
 * names the invite's email.
 */
package com.lorletix.userserver.managerservice.user.wbsu

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.R
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.notifier.UserUpdateNotifier
import com.lorletix.userserver.managerservice.notifier.VrNotifier
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.managerservice.user.usersync.UserSyncScheduler
import com.lorletix.userserver.os.FrameworkWrapper
import com.lorletix.vrnotifications.builder.AbstractVrNotifBuilder
import com.lorletix.vrnotificationslib.VrNotifBuilder
import app.core.FeatureFlags
import app.core.Logger2
import app.core.ProviderImpl
import java.util.concurrent.TimeUnit

class WBSUSync @Inject constructor() {
  val store by ProviderImpl.create<OculusUserStore>()
  val userUpdateNotifier by Ultralight.lazy<UserUpdateNotifier>(FeatureFlags.USER_UPDATE_NOTIFIER)
  val broadcaster by Ultralight.lazy<Broadcaster?>(FeatureFlags.BROADCASTER)
  val vrNotifier by Ultralight.lazy<VrNotifier>(FeatureFlags.VR_NOTIFIER)
  val scheduler by Ultralight.lazy<UserSyncScheduler>(FeatureFlags.USER_SYNC_SCHEDULER)

  /** One tick of the invite sync: while the invite is live, sync again and tick in a minute. */
  fun executeWBSUUserSync() {
    if (!shouldStopSync(this)) scheduleUserRefresh()
  }

  /**
   * Locks on this instance so concurrent calls do not interleave, but each call still posts its
   * own delayed runnable.
   */
  @Synchronized
  fun scheduleUserRefresh() {
    Logger2.d(TAG, "scheduleUserRefresh")
    scheduler.schedule()
    // A new Handler on the main looper makes the runnable run on the main thread, whatever thread
    // called this method.
    Handler(Looper.getMainLooper())
        .postDelayed(WBSUSyncBroadcastRunnable(this), WBSU_USER_SYNC_PERIOD_MILLIS)
  }

  companion object {
    const val TAG: String = "WBSUSync"
    const val WBSU_INVITE_TTL_MINUTES: Long = 15
    val WBSU_USER_SYNC_PERIOD_MILLIS: Long = TimeUnit.MINUTES.toMillis(1)

    @VisibleForTesting
    fun shouldStopSync(wbsuSync: WBSUSync): Boolean {
      // When the store has no valid invite, the sync stops without any notice to the user.
      if (!wbsuSync.store.hasValidInvite()) {
        Logger2.d("UserServer", "Stopping wbsu sync - no valid invite")
        return true
      }
      val invite = wbsuSync.store.getInvitedUser()
      if (invite == null) {
        return true
      }
      // Both times are cut to whole seconds, and the age is then floored to whole minutes. An
      // invite created 899 s ago gives 14 and the sync goes on, while 900 s gives 15 and it stops.
      // A create time in the future gives a negative age, so the sync goes on.
      val now = System.currentTimeMillis() / 1000
      val createTimeInSecond = invite.mInviteCreateTime / 1000
      val inviteAgeInMinute = (now - createTimeInSecond) / 60

      if (inviteAgeInMinute < WBSU_INVITE_TTL_MINUTES) {
        return false
      }
      Logger2.d("UserServer", "Stopping wbsu sync - expired invite")
      wbsuSync.userUpdateNotifier.notifyUserUpdate()
      val notifier = wbsuSync.vrNotifier
      val accountEmail = invite.mAccountEmail
      // The expiry notification is only posted when called from the system user.
      if (Binder.getCallingUserHandle() == FrameworkWrapper.SYSTEM) {
        val resources: Resources = notifier.appContext.getResources()
        val builder: AbstractVrNotifBuilder = VrNotifBuilder(notifier.appContext)
        builder.mNotifTag = "user_server_invite_expired"
        builder.mTitle = resources.getString(R.string.user_server_invite_expired_notification, accountEmail)
        builder.mMessage = resources.getString(R.string.user_server_invite_expired_notification_message)
        builder.mAppIcon = Icon.createWithResource(notifier.appContext, R.drawable.oc_icon_email_filled_24)
          .setTint(Color.WHITE)
        builder.mWantsAutoGroup = false
        builder.mWantsToast = true
        builder.mWantsFeed = true
        builder.mWantsSound = true
        builder.send()
      }
      return true
    }
  }
}
