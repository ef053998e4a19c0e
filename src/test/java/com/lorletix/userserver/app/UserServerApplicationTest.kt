package com.lorletix.userserver.app

import app.core.CommonUtils
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.common.init.AppInitLock
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The started app has run its inits, released the init lock, and keeps one lock for both ids. */
@RunWith(RobolectricTestRunner::class)
class UserServerApplicationTest {
  @Test
  fun startReleasesTheOneInitLock() {
    val app = RuntimeEnvironment.getApplication() as UserServerApplication
    val lock = app.delegate.appInitLock
    assertTrue(lock.initialized)
    assertSame(lock, Ultralight.get<AppInitLock>(FeatureFlags.APP_INIT_LOCK_ENTRY))
    assertSame(lock, CommonUtils.getValue<AppInitLock>(FeatureFlags.APP_INIT_LOCK))
  }
}
