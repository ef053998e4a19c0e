/*
 * Binds the stable user manager service to a client under Robolectric and calls it through the
 * binder. init points the endpoint property at a new BackendServer and registers the service's
 * binder under the component the client binds. It then idles the looper, so the connection exists
 * before any test body runs. The tests cover duplicate listener registration, the ownership answer
 * for the default caller versus user 10, and which callers may remove an unclaimed user.
 */
package com.lorletix.userserver.managerservice

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemProperties
import android.os.UserHandle
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.security.example.Callers
import com.lorletix.userserver.api.OculusUserManager
import com.lorletix.userserver.api.user.OculusUser
import com.lorletix.userserver.managerservice.callerverifiers.TrustedCallerVerifier
import com.lorletix.userserver.managerservice.user.UsersCoreTest
import com.lorletix.userserver.managerservice.user.store.OculusUserInternal
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import com.lorletix.userserver.managerservice.user.usersync.UserSyncManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBinder
import standin.BackendServer

/** A client binds the stable service component and calls it as another app would. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsersCoreTest.CreatingUserManager::class])
class OculusUserManagerServiceTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = BackendServer.start()
  private val store = Ultralight.get(FeatureFlags.OCULUS_USER_STORE) as OculusUserStore
  private val client: OculusUserManager

  init {
    SystemProperties.set("debug.oculus.endpoint", server.url())
    val binder =
        Robolectric.buildService(OculusUserManagerServiceStable::class.java).create().get().onBind(Intent())
    shadowOf(app)
        .setComponentNameAndServiceForBindService(
            ComponentName(OculusUserManager.SERVICE_IMPL_PKG, OculusUserManager.SERVICE_IMPL_STABLE_CLS),
            binder)
    client = OculusUserManager(app)
    shadowOf(Looper.getMainLooper()).idle() // delivers onServiceConnected
  }

  @After
  fun stop() {
    client.close()
    server.stop()
  }

  @Test
  fun registeredListenerIsCalledOnceByAUserSync() {
    var calls = 0
    val listener = object : UserSyncListener.Stub() {
      override fun onSyncUsers() {
        calls++
      }
    }
    client.registerUserSyncListener(listener)
    // The same listener is registered twice, yet one sync must call it once, so a repeated
    // registration adds no second entry.
    client.registerUserSyncListener(listener)
    server.addDeviceUser("a", "Ann", false)
    (Ultralight.get(FeatureFlags.USER_SYNC_MANAGER) as UserSyncManager).syncUsers()
    assertEquals(1, calls)
  }

  @Test
  fun theSystemUserOwnsTheDeviceAfterASync() {
    server.addDeviceUser("o", "Owner", true)
    server.addDeviceUser("a", "Ann", false)
    (Ultralight.get(FeatureFlags.USER_SYNC_MANAGER) as UserSyncManager).syncUsers()
    val answers = mutableListOf<String>()
    val callback = object : DeviceOwnershipCallback.Stub() {
      override fun onSuccess() {
        answers += "success"
      }

      override fun onFailure(errorCode: Int) {
        answers += "failure $errorCode"
      }
    }
    client.registerDeviceOwnershipCallback(callback)
    // The second registration comes from user handle 10 and must get onFailure with 0, while the
    // first must get onSuccess; both answers arrive before the assertion.
    ShadowBinder.setCallingUserHandle(UserHandle.of(10))
    client.registerDeviceOwnershipCallback(callback)
    assertEquals(listOf("success", "failure 0"), answers)
  }

  @Test
  fun onlyTheSystemUtilitiesAppRemovesTheUnclaimedUser() {
    store.putUser(OculusUserInternal(OculusUser().apply { mUserId = 12 }, null))
    val service = client.mConnection.mServiceStable!!
    Callers.signHost()
    Callers.install(20003, "com.example.unknown", Callers.HOST_KEY)
    Callers.install(20002, TrustedCallerVerifier.APP_SYSTEM_UTILITIES, Callers.OTHER_KEY)
    // uid 20003 has this app's key but another package name, and uid 20002 has the system
    // utilities name but another key, so each is refused and user 12 stays.
    for (uid in intArrayOf(20003, 20002)) {
      Callers.callFrom(uid)
      assertThrows(SecurityException::class.java) { service.removeUnclaimedUser() }
    }
    assertNotNull(store.getUser(12))

    // The binder caller is still uid 20002 from the loop; with the system utilities name now
    // signed by HOST_KEY, the call goes through and removes user 12.
    Callers.install(20002, TrustedCallerVerifier.APP_SYSTEM_UTILITIES, Callers.HOST_KEY)
    service.removeUnclaimedUser()
    assertNull(store.getUser(12))
  }
}
