package com.lorletix.userserver.managerservice.utils

import android.app.Application
import android.os.Binder
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.aidl.DeviceOwnershipCallback
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import app.core.AppContext
import app.core.CommonUtils
import app.core.FeatureFlags

class DeviceOwnershipHelper @Inject constructor() {
  /**
   * The application is captured at construction. The logger is obtained through its flag-keyed
   * delegate.
   */
  val context: Application = AppContext.get()
  val logger by Ultralight.lazy<MultiUserLogger>(FeatureFlags.MULTI_USER_LOGGER)

  /**
   * The device owner's account is signed in on the system user (the user sync leaves it out of the
   * stored users), so a caller on the system user owns the device; 0 is the not-owner code.
   */
  fun answerDeviceOwnership(callback: DeviceOwnershipCallback) {
    if (CommonUtils.isPrimaryUser(Binder.getCallingUserHandle().identifier)) {
      callback.onSuccess()
    } else {
      callback.onFailure(0)
    }
  }

  companion object {
    const val TAG = "DeviceOwnershipHelper"
  }
}
