/*
 * Gathers the dependencies for WBSU invite handling as delegated properties: a user store, a
 * backend, a broadcaster, two notifiers, a logger and a phone number validator. The class declares
 * no methods of its own, so callers reach each dependency through its property getter.
 */
package com.lorletix.userserver.managerservice.user.wbsu

import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.backend.OculusUserBackend
import com.lorletix.userserver.managerservice.notifier.Broadcaster
import com.lorletix.userserver.managerservice.notifier.UserUpdateNotifier
import com.lorletix.userserver.managerservice.notifier.VrNotifier
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.managerservice.utils.PhoneNumberValidator
import app.core.FeatureFlags
import app.core.ProviderImpl

/**
 * Every dependency is declared nullable, so each use must handle a missing instance. The store
 * comes from ProviderImpl, and the rest are keyed by their FeatureFlags entry.
 */
class WBSUInviteManager @Inject constructor() {

  /**
   * The logger is the only dependency declared with a non-null type, so reading it needs no null
   * check.
   */
  val logger by Ultralight.lazy<MultiUserLogger>(FeatureFlags.MULTI_USER_LOGGER)
  val store by ProviderImpl.create<OculusUserStore?>()
  val backend by Ultralight.lazy<OculusUserBackend?>(FeatureFlags.OCULUS_USER_BACKEND)
  val broadcaster by Ultralight.lazy<Broadcaster?>(FeatureFlags.BROADCASTER)
  val userUpdateNotifier by Ultralight.lazy<UserUpdateNotifier?>(FeatureFlags.USER_UPDATE_NOTIFIER)
  val vrNotifier by Ultralight.lazy<VrNotifier?>(FeatureFlags.VR_NOTIFIER)
  val phoneNumberValidator by Ultralight.lazy<PhoneNumberValidator?>(FeatureFlags.PHONE_NUMBER_VALIDATOR)

  companion object {
    const val TAG: String = "WBSUInviteManager"
  }
}
