/*
 * Finds a user that is in the user store but has neither an OS user nor an account id.
 * getUnclaimedUser scans the store's users in order and returns the public user object of the
 * first entry that isUnclaimedUser accepts, or null.
 */
package com.lorletix.userserver.managerservice.user

import app.core.FeatureFlags as InjectionIds
import app.core.Logger2
import app.core.ProviderImpl
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.api.user.OculusUser
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.user.store.OculusUserInternal
import com.lorletix.userserver.managerservice.user.store.OculusUserStore

class UnclaimedUsersManager @Inject constructor() {

  companion object {
    private const val TAG = "UnclaimedUsersManager"
  }

  private val store: OculusUserStore by ProviderImpl.create()
  private val logger: MultiUserLogger by Ultralight.A00(InjectionIds.MULTI_USER_LOGGER)
  private val usersManager: UsersManager by Ultralight.A00(InjectionIds.USERS_MANAGER)
  private val osUtil: OsUtil by Ultralight.A00(InjectionIds.OS_UTIL)

  fun getUnclaimedUser(): OculusUser? {
    // The first match wins; any later unclaimed users are ignored, and an empty store yields null.
    val unclaimedUser = store.getUsers().firstOrNull { isUnclaimedUser(it) }
    if (unclaimedUser != null) {
      Logger2.d(TAG, "unclaimedUser: user: %s", unclaimedUser.mOculusUser)
    }
    return unclaimedUser?.mOculusUser
  }

  fun isUnclaimedUser(oculusUser: OculusUserInternal): Boolean {
    // The null check comes first, so the && chain stops before the !! dereference could throw.
    return oculusUser.mOculusUser != null &&
        !osUtil.hasOsUser(oculusUser.mOculusUser!!.mUserId) &&
        oculusUser.mAccountId == null
  }
}
