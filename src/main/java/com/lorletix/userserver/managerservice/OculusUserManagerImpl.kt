/*
 * Application-scoped back end of the stable user-manager binder, holding its dependencies as
 * delegated properties keyed by FeatureFlags. Device-ownership queries and sync-listener
 * registration go straight to helpers with no caller check. Removing the unclaimed user is the
 * only guarded operation: it verifies the caller and does the lookup and removal under the
 * instance's lock, so concurrent binder calls to it run one at a time.
 */
package com.lorletix.userserver.managerservice

import android.app.Application
import app.core.CallerChecks
import app.core.FeatureFlags
import app.core.ProviderImpl
import com.facebook.inject.ScopedOn
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.aidl.DeviceOwnershipCallback
import com.lorletix.userserver.managerservice.aidl.UserSyncListener
import com.lorletix.userserver.managerservice.callerverifiers.TrustedCallerVerifier
import com.lorletix.userserver.managerservice.user.UnclaimedUsersManager
import com.lorletix.userserver.managerservice.user.UserSwitcherHelper
import com.lorletix.userserver.managerservice.user.UsersManager
import com.lorletix.userserver.managerservice.user.guest.GuestManager
import com.lorletix.userserver.managerservice.user.lockscreen.LockscreenApiManager
import com.lorletix.userserver.managerservice.user.usersync.UserSyncManager
import com.lorletix.userserver.managerservice.user.wbsu.WBSUInviteManager
import com.lorletix.userserver.managerservice.user.wbsu.WBSUSync
import com.lorletix.userserver.managerservice.utils.AppStopper
import com.lorletix.userserver.managerservice.utils.DeviceOwnershipHelper
import com.lorletix.userserver.managerservice.utils.PhoneNumberValidator
import com.lorletix.userserver.managerservice.utils.UserSyncListenerManager

@ScopedOn(Application::class)
internal class OculusUserManagerImpl @Inject constructor() {

  /**
   * Each property delegates its reads to Ultralight.attach with the given FeatureFlags key.
   */
  private val trustedCallerVerifier: TrustedCallerVerifier by
      Ultralight.attach(FeatureFlags.TRUSTED_CALLER_VERIFIER)
  private val unclaimedUsersManager: UnclaimedUsersManager by
      Ultralight.attach(FeatureFlags.UNCLAIMED_USERS_MANAGER)
  private val usersManager: UsersManager by Ultralight.attach(FeatureFlags.USERS_MANAGER)
  private val guestManager: GuestManager by Ultralight.attach(FeatureFlags.GUEST_MANAGER)
  private val lockscreenApiManager: LockscreenApiManager by
      Ultralight.attach(FeatureFlags.LOCKSCREEN_API_MANAGER)
  private val userSyncManager: UserSyncManager by Ultralight.attach(FeatureFlags.USER_SYNC_MANAGER)
  private val wbsuSync: WBSUSync by Ultralight.attach(FeatureFlags.WBSU_SYNC)
  private val inviteManager: WBSUInviteManager by
      Ultralight.attach(FeatureFlags.WBSU_INVITE_MANAGER)
  private val appStopper: AppStopper by Ultralight.attach(FeatureFlags.APP_STOPPER)
  private val userSwitcherHelper: UserSwitcherHelper by
      Ultralight.attach(FeatureFlags.USER_SWITCHER_HELPER)
  private val deviceOwnershipHelper: DeviceOwnershipHelper by
      Ultralight.attach(FeatureFlags.DEVICE_OWNERSHIP_HELPER)
  /**
   * This dependency uses a ProviderImpl rather than
   * Ultralight.attach.
   */
  private val userSyncListenerManager: UserSyncListenerManager by
      ProviderImpl(FeatureFlags.USER_SYNC_LISTENER_MANAGER)
  private val phoneNumberValidator: PhoneNumberValidator by
      Ultralight.attach(FeatureFlags.PHONE_NUMBER_VALIDATOR)

  companion object {
    const val TAG = "OculusUserManagerImpl"
  }

  /** Answers at once whether the caller's user owns the device. */
  fun registerDeviceOwnershipCallback(callback: DeviceOwnershipCallback) =
      deviceOwnershipHelper.answerDeviceOwnership(callback)

  /** Kept until the process ends; UserUpdateNotifier calls each after a user sync. */
  fun registerUserSyncListener(listener: UserSyncListener) {
    // Only adds to the shared list; no caller check is made here, and nothing in this class
    // removes listeners.
    userSyncListenerManager.userSyncListeners.add(listener)
  }

  fun removeUnclaimedUser() {
    // Locking on this makes the check, lookup and removal one step, so two calls cannot both find
    // the same user and remove it twice.
    synchronized(this) {
      // The caller is checked against APP_SYSTEM_UTILITIES before any user is looked up; the
      // string names the operation for the check.
      CallerChecks.enforce(
          trustedCallerVerifier.verifyCaller(TrustedCallerVerifier.APP_SYSTEM_UTILITIES),
          "removeUnclaimedUser()")
      // With no unclaimed user nothing happens; otherwise the stored user with that mUserId is
      // removed.
      unclaimedUsersManager.getUnclaimedUser()?.let { usersManager.removeStoredUser(it.mUserId) }
    }
  }

}
