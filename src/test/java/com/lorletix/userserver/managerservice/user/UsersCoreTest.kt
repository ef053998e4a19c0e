/*
 * Exercises the users core through components taken from the Ultralight injector by FeatureFlags
 * id. They run against a BackendServer whose URL is set as debug.oculus.endpoint, and against a
 * UserManager shadow that can create users. Each test calls one entry point (guest sync, invite,
 * sharing sync, DSAT fetch or zombie cleanup). It then checks the effects on the server's records,
 * the OS users, the OculusUserStore or shared preferences.
 */
package com.lorletix.userserver.managerservice.user

import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.SystemProperties
import android.os.UserHandle
import android.os.UserManager
import app.core.FeatureFlags
import com.facebook.inject.Ultralight
import com.lorletix.userserver.api.user.OculusUser
import com.lorletix.userserver.managerservice.backend.DsatFetcherForUser
import com.lorletix.userserver.managerservice.sharing.SharingManagerImpl
import com.lorletix.userserver.managerservice.user.guest.GuestManager
import com.lorletix.userserver.managerservice.user.lockscreen.LockscreenApiManager
import com.lorletix.userserver.managerservice.user.store.OculusUserInternal
import com.lorletix.userserver.managerservice.user.store.OculusUserStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowUserManager
import standin.BackendServer
import standin.IssuedTokens

/** The users core through the injector, against the backend stand-in and the shadowed OS users. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsersCoreTest.CreatingUserManager::class])
class UsersCoreTest {
  /** Robolectric's UserManager makes no users itself; this one adds them as the OS would. */
  @Implements(UserManager::class)
  open class CreatingUserManager : ShadowUserManager() {
    @Implementation
    protected fun createUser(name: String, flags: Int): UserInfo? {
      // Ids are 100 plus the number of users the shadow already holds, so with one existing user
      // the new one gets 101.
      val id = 100 + users.size
      addUser(id, name, flags)
      // Returns the UserInfo as the shadow now holds it, so callers see the flags, such as the
      // guest flag the guest test checks.
      return getUserInfo(id)
    }
  }

  private val app = RuntimeEnvironment.getApplication()
  private val um = app.getSystemService(UserManager::class.java)!!
  private val server = BackendServer.start()
  private val store = get<OculusUserStore>(FeatureFlags.OCULUS_USER_STORE)

  init {
    SystemProperties.set("debug.oculus.endpoint", server.url())
  }

  @After fun stop() = server.stop()

  /**
   * The cast to T is unchecked, so a wrong id fails with ClassCastException only where the value
   * is first used as that type.
   */
  @Suppress("UNCHECKED_CAST") private fun <T> get(id: Int) = Ultralight.get(id) as T

  @Test
  fun guestIsCreatedOnTheBackendAndTheDevice() {
    // Syncing a guest named Gus must leave exactly one store user, flagged as guest both in the
    // store and on its OS user, whose account id is the id the server gave the guest.
    get<GuestManager>(FeatureFlags.GUEST_MANAGER).syncGuestUser("Gus")
    val guest = store.getUsers().single().mOculusUser!!
    assertTrue(guest.mIsGuestUser)
    assertTrue(um.getUserInfo(guest.mUserId).isGuest)
    assertEquals(server.guestUsers.single().id, store.getUser(guest.mUserId)!!.mAccountId)
  }

  @Test
  fun inviteGoesByEmailOrPhoneAndAnUnparsableNumberIsRefused() {
    val api = get<LockscreenApiManager>(FeatureFlags.LOCKSCREEN_API_MANAGER)
    // A formatted number goes to the server as +16502530000, and text with no number throws
    // IllegalStateException without adding an invite. That is why the server holds only two
    // invites, the second an email invite with a null phone.
    api.createInvite("+1 650 253 0000")
    assertThrows(IllegalStateException::class.java) { api.createInvite("no number") }
    api.createInvite("ann@example.com")
    assertEquals(listOf("+16502530000", null), server.invites.map { it.phoneNumber })
    assertEquals("ann@example.com", server.invites.last().email)
    // The last invite also becomes the store's invited user.
    assertEquals("ann@example.com", store.getInvitedUser()!!.mAccountEmail)
  }

  @Test
  fun sharingSyncStoresRestrictionAndBackendFlag() {
    val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
    // The app restriction turns editability off while the server reports sharing enabled; the sync
    // must return true and store both values.
    shadowOf(restrictions)
        .setApplicationRestrictions(Bundle().apply { putBoolean("ENABLE_APP_SHARING_EDITABILITY", false) })
    server.setAppSharingEnabled(true)
    assertTrue(get<SharingManagerImpl>(FeatureFlags.SHARING_MANAGER_IMPL).syncSharingEnabled())
    val prefs = app.getSharedPreferences("sharing_store", Context.MODE_PRIVATE)
    // Each getBoolean default is the opposite of the expected value, so a key that was never
    // written fails the assertion.
    assertFalse(prefs.getBoolean("sharing_editable", true))
    assertTrue(prefs.getBoolean("sharing_enabled", false))
  }

  @Test
  fun dsatIsIssuedForTheRequestedUser() {
    val fetcher = get<DsatFetcherForUser>(FeatureFlags.DSAT_FETCHER_FOR_USER)
    // IssuedTokens.userOf reads back the user a token was issued for, so 10 shows that the fetch
    // carried UserHandle.of(10) through.
    assertEquals(10, IssuedTokens.userOf(runBlocking { fetcher.fetchDsatAsync(UserHandle.of(10)) }!!))
  }

  @Test
  fun zombieOsAndStoredUsersAreRemoved() {
    // OS user 10 is shut down, and store user 11 has no OS user; after both cleanups run, neither
    // remains.
    shadowOf(um).addUser(10, "zombie", 0)
    shadowOf(um).setUserState(UserHandle.of(10), ShadowUserManager.UserState.STATE_SHUTDOWN)
    store.putUser(OculusUserInternal(OculusUser().apply { mUserId = 11 }, "gone"))
    get<OSUsersManager>(FeatureFlags.OS_USERS_MANAGER).removeZombieOsUsers()
    get<UsersManager>(FeatureFlags.USERS_MANAGER).removeZombieUsers()
    assertNull(um.getUserInfo(10))
    assertNull(store.getUser(11))
  }
}
