/*
 * Holds a lazily resolved OsUtil, plus the application context and its package name, both captured
 * once when an instance is built.
 */
package com.lorletix.userserver.managerservice.utils

import android.app.Application
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.lorletix.userserver.managerservice.osjavautil.OsUtil
import app.core.AppContext
import app.core.FeatureFlags

class AppStopper @Inject constructor() {
  val osUtil by Ultralight.lazy<OsUtil>(FeatureFlags.OS_UTIL)

  val context: Application = AppContext.get()
  val packageName: String = context.getPackageName()

  companion object {
    const val TAG = "AppStopper"
  }
}
