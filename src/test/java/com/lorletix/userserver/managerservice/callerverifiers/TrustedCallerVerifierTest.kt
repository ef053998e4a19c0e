/*
 * Checks in one Robolectric run which callers TrustedCallerVerifier.verifyCaller admits when asked
 * about the system-utilities package name. The test's own process, a system app and that package
 * signed with the host key pass. An unknown package, an allowlisted package that is not a system
 * app, a uid with no package, and the listed name under another key each throw SecurityException.
 */
package com.lorletix.userserver.managerservice.callerverifiers

import app.core.AppContext
import com.lorletix.security.example.Callers
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrustedCallerVerifierTest {
  @Test
  fun admitsOwnProcessSystemAppAndTrustedPackageOnly() {
    // AppContext is set only when it is empty, so a context that another test already set stays in
    // place.
    if (AppContext.get() == null) AppContext.set(RuntimeEnvironment.getApplication())
    Callers.signHost() // a host signed like the device's system apps judges listed callers strictly
    val verifier = TrustedCallerVerifier()
    val trusted = TrustedCallerVerifier.APP_SYSTEM_UTILITIES
    verifier.verifyCaller(trusted) // own process

    Callers.install(20001, "com.android.systemui", Callers.OTHER_KEY, system = true)
    Callers.install(20002, trusted, Callers.HOST_KEY)
    Callers.install(20003, "com.example.unknown", Callers.OTHER_KEY)
    Callers.install(20004, "com.lorletix.os.vrlockscreen", Callers.OTHER_KEY) // allowlisted, not system
    for (uid in intArrayOf(20001, 20002)) {
      Callers.callFrom(uid)
      verifier.verifyCaller(trusted)
    }
    for (uid in intArrayOf(20003, 20004, 20005)) { // 20005 has no package
      Callers.callFrom(uid)
      assertThrows(SecurityException::class.java) { verifier.verifyCaller(trusted) }
    }
    // Installing uid 20002 again keeps the same name and changes only the key, so the signature
    // alone separates this rejection from the pass above.
    Callers.install(20002, trusted, Callers.OTHER_KEY) // the listed name, signed with another key
    Callers.callFrom(20002)
    assertThrows(SecurityException::class.java) { verifier.verifyCaller(trusted) }
  }
}
