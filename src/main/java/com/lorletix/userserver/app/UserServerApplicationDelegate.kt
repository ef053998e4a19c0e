package com.lorletix.userserver.app

import app.core.AppContext
import app.core.CommonUtils
import app.core.FeatureFlags
import app.core.Logger2

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.annotation.VisibleForTesting

import com.facebook.inject.Ultralight
import com.lorletix.common.init.AppInitLock
import com.lorletix.common.init.impl.AppInitializer

/**
 * Delegate managing [UserServerApplication] lifecycle.
 */
class UserServerApplicationDelegate(
        val context: Context?
) {

  /**
   * Reading these before onCreate throws UninitializedPropertyAccessException.
   */
  lateinit var appInitializer: AppInitializer
  lateinit var appInitLock: AppInitLock

  val testCallbacks: TestCallbacks? = null


  /**
   * Called during [Application.onCreate].
   */
  fun onCreate() {
    // Verbose logging only in debug builds.
    val detailedLogging = CommonUtils.isDebugBuild()
    val logLevel: Int = if (detailedLogging) { Log.VERBOSE } else { Log.INFO }
    Logger2.setLogLevel(logLevel)

    // Delegate must have [Application] context
    val application = context as Application?
    AppContext.set(application)

    appInitializer = Ultralight.A01(FeatureFlags.APP_INITIALIZER)
    appInitLock = CommonUtils.getValue(FeatureFlags.APP_INIT_LOCK)

    // Runs all high-priority and regular INeedInit modules, then releases the init lock
    appInitializer.initializeSync()
    // Released only after initializeSync returns; if it throws, the lock is never marked.
    appInitLock.markInitialized()
  }

  /**
   * Test callbacks as hooks for testing internal behavior of [UserServerApplication].
   */
  @VisibleForTesting
  interface TestCallbacks
}
