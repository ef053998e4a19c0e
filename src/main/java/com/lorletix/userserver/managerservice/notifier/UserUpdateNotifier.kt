/*
 * Announces a change in the device's users in two steps, both on the caller's thread. First it
 * sends UPDATE_USERS_INTENT_ACTION through StartupHelper with a filter that names three system
 * packages for every sync target. Then it calls onSyncUsers directly on each registered sync
 * listener.
 */
package com.lorletix.userserver.managerservice.notifier

import app.core.ProviderImpl
import app.core.Logger2
import app.core.ObjectFactory
import app.core.StartupHelper
import app.core.SyncFilter
import app.core.SyncTarget
import app.core.SyncTargets
import app.core.FeatureFlags as UltralightIds
import android.content.Intent
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.utils.UserSyncListenerManager
import java.util.Collections

/**
 * Notifies on-device apps and the registered user sync listeners that the users on the device
 * were updated.
 */
class UserUpdateNotifier @Inject constructor() {

  private val broadcaster: Broadcaster by Ultralight.lazy(UltralightIds.BROADCASTER)
  private val userSyncListenerManager: UserSyncListenerManager by
      ProviderImpl<UserSyncListenerManager>(UltralightIds.USER_SYNC_LISTENER_MANAGER)

  fun notifyUserUpdate() {
    Logger2.d(TAG, "sendNotif")

    val intent = Intent(Broadcaster.UPDATE_USERS_INTENT_ACTION)
    val startupHelper = StartupHelper.get()
    val packages =
        Collections.unmodifiableSet(
            setOf(
                "com.lorletix.systemux", "com.lorletix.panelapp.settings", "com.lorletix.os.vrlockscreen"))
    val targets = ObjectFactory.newHashMap<SyncTarget, Set<String>>()
    for (target in SyncTargets.TARGETS) {
      // Every target maps to the same unmodifiable set, so no target can alter the packages
      // another one uses.
      targets[target] = packages
    }
    // The broadcaster is used here only for its app context, and the first access resolves the
    // lazy instance.
    startupHelper
        .forFilter(SyncFilter(Collections.unmodifiableMap(targets)))
        .send(broadcaster.appContext, intent)

    val listeners = userSyncListenerManager.userSyncListeners
    // Listeners run in order after the send, and one that throws stops the rest from being called.
    for (l in listeners) l.onSyncUsers()
  }

  companion object {
    const val TAG = "UserUpdateNotifier"
  }
}
