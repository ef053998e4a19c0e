package com.lorletix.userserver.managerservice.utils

import android.app.Application
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.telemetry.MultiUserLogger
import app.core.AppContext
import app.core.FeatureFlags

class DeviceOwnershipHelper @Inject constructor() {
  /**
   * The application is captured at construction. The logger is obtained through its flag-keyed
   * delegate.
   */
  val context: Application = AppContext.get()
  val logger by Ultralight.lazy<MultiUserLogger>(FeatureFlags.MULTI_USER_LOGGER)

  companion object {
    const val TAG = "DeviceOwnershipHelper"
  }
}
