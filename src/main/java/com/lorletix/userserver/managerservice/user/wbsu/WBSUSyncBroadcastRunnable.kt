/*
 * Delayed task from WBSUSync.scheduleUserRefresh that reads the broadcaster only when it runs,
 * then either sends the sync-users intent or logs a warning if no broadcaster is available.
 */
package com.lorletix.userserver.managerservice.user.wbsu

import com.lorletix.userserver.managerservice.notifier.Broadcaster
import app.core.Logger2

class WBSUSyncBroadcastRunnable(private val sync: WBSUSync) : Runnable {
  override fun run() {
    val broadcaster: Broadcaster? = sync.broadcaster
    if (broadcaster != null) {
      broadcaster.sendSyncUsersIntent()
    } else {
      Logger2.w(WBSUSync.TAG, "Broadcaster is null, skipping WBSU user sync broadcast")
    }
  }
}
