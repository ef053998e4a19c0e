/*
 * Holds one application-scoped, mutable set of user sync listeners that injected consumers share,
 * add to and iterate.
 */
package com.lorletix.userserver.managerservice.utils

import android.app.Application
import com.facebook.inject.ScopedOn
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.aidl.UserSyncListener

@ScopedOn(Application::class)
class UserSyncListenerManager @Inject constructor() {
  @JvmField
  val userSyncListeners = mutableSetOf<UserSyncListener>()
}
