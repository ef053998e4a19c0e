/*
 * Shows one permitted and one refused caller for each example component. Before each test, three
 * packages are installed: the partner with FAMILY_KEY, another with OTHER_KEY, and a
 * system-flagged one with OTHER_KEY. The provider serves the partner's uid and throws
 * SecurityException for the other uid. The receiver records the broadcast carrying the system
 * package's uid and drops the one from uid 20002.
 */
package com.lorletix.security.example

import android.content.BroadcastReceiver.PendingResult
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** README example: a permitted and a refused caller of [ExampleProvider] and [ExampleReceiver]. */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureComponentsExampleTest {
  @Before
  fun apps() {
    Callers.install(20001, "com.example.partner", Callers.FAMILY_KEY)
    Callers.install(20002, "com.example.other", Callers.OTHER_KEY)
    Callers.install(20003, "com.example.system", Callers.OTHER_KEY, system = true)
  }

  @Test
  fun providerServesPartnerOnly() {
    // The provider is created directly, so calls reach it in this process and the caller is
    // whatever uid Callers.callFrom set last.
    val provider = Robolectric.buildContentProvider(ExampleProvider::class.java).create("example").get()
    Callers.callFrom(20001)
    assertEquals("ping", provider.call("ping", null, null)!!.getString("served"))
    println("provider: com.example.partner permitted")
    Callers.callFrom(20002)
    val e = assertThrows(SecurityException::class.java) { provider.call("ping", null, null) }
    println("provider: com.example.other refused: ${e.message}")
  }

  @Test
  fun receiverDropsNonSystemSender() {
    val receiver = ExampleReceiver()
    for (uid in intArrayOf(20003, 20002)) {
      // The sender's uid is passed through the pending result rather than the binder, so each pass
      // builds a new one before onReceive.
      receiver.pendingResult = PendingResult(0, null, null, PendingResult.TYPE_UNREGISTERED,
          false, false, false, null, 0, 0, uid, null)
      receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("example.PING.$uid"))
    }
    assertEquals(listOf("example.PING.20003"), receiver.received)
    println("receiver: system app permitted, uid 20002 dropped")
  }
}
