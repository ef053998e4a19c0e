/*
 * Checks that the shared executor runs a task on a thread other than the main looper's, and that
 * getInstance returns the instance held in sInstance. A new instance built with 2 must wrap a
 * ScheduledThreadPoolExecutor whose core pool size is 2.
 */
package com.lorletix.executors

import android.os.Looper
import app.core.ScheduledExecutorAdapter
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OculusThreadExecutorTest {
  @Test
  fun sharedExecutorRunsWorkOffTheMainThread() {
    val done = CountDownLatch(1)
    var worker: Thread? = null
    OculusThreadExecutor.getInstance().execute { worker = Thread.currentThread(); done.countDown() }
    // The worker field is read only after the latch opens, so the task's write to it is visible
    // here.
    assertTrue(done.await(5, TimeUnit.SECONDS))
    assertNotSame(Looper.getMainLooper().thread, worker)
    assertSame(OculusThreadExecutor.getInstance(), OculusThreadExecutor.sInstance)
    val pool = (OculusThreadExecutor(2).mExecutorService as ScheduledExecutorAdapter).mDelegate
    assertEquals(2, (pool as ScheduledThreadPoolExecutor).corePoolSize)
  }
}
