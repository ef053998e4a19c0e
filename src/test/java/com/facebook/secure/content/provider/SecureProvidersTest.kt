/*
 * Builds secure content providers with Robolectric and calls them as if from uids chosen through
 * Callers. One test gives each policy base class a provider whose doCall answers with a Bundle
 * naming the method, then checks which installed apps get that answer and which get a
 * SecurityException. The other test uses HooksP to follow each entry point to its do-hook and to
 * see whether the read or the write check guards it. The process-wide kill switch and trusted keys
 * the tests change are emptied again at the end.
 */
package com.facebook.secure.content.provider

import X.IdentityConfig
import X.KillSwitchSet
import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import com.facebook.secure.content.base.AbstractContentProvider
import com.lorletix.security.example.Callers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private typealias A = Array<String>?

private fun served(method: String) = Bundle().apply { putString("served", method) }

/**
 * Each rule's provider serves an allowed caller from doCall and refuses another; the packages rule
 * is SecureComponentsExampleTest's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureProvidersTest {
  /**
   * The test refuses this provider by putting its simple name, AnyP, into KillSwitchSet.
   */
  class AnyP : ThirdPartyContentProvider() {
    override fun onInitialize() {}
    override fun doCall(m: String, a: String?, e: Bundle?) = served(m)
    override fun doDelete(u: Uri, s: String?, a: A) = 0
    override fun doGetType(u: Uri) = null
    override fun doInsert(u: Uri, v: ContentValues?) = null
    override fun doQuery(u: Uri, p: A, s: String?, a: A, o: String?) = null
    override fun doUpdate(u: Uri, v: ContentValues?, s: String?, a: A) = 0
  }

  class SameKeyP : SameKeyContentProvider() {
    override fun onInitialize() {}
    override fun doCall(m: String, a: String?, e: Bundle?) = served(m)
    override fun doDelete(u: Uri, s: String?, a: A) = 0
    override fun doGetType(u: Uri) = null
    override fun doInsert(u: Uri, v: ContentValues?) = null
    override fun doQuery(u: Uri, p: A, s: String?, a: A, o: String?) = null
    override fun doUpdate(u: Uri, v: ContentValues?, s: String?, a: A) = 0
  }

  class FamilyP : FamilyContentProvider() {
    override fun onInitialize() {}
    override fun doCall(m: String, a: String?, e: Bundle?) = served(m)
    override fun doDelete(u: Uri, s: String?, a: A) = 0
    override fun doGetType(u: Uri) = null
    override fun doInsert(u: Uri, v: ContentValues?) = null
    override fun doQuery(u: Uri, p: A, s: String?, a: A, o: String?) = null
    override fun doUpdate(u: Uri, v: ContentValues?, s: String?, a: A) = 0
  }

  class FbP : FbPermissionContentProvider() {
    /**
     * Uid 20003 is installed with this permission granted, so FbP serves it and refuses 20004,
     * which is signed with the same key but has no grant.
     */
    override val fbPermission = "com.example.permission.READ"
    override fun onInitialize() {}
    override fun doCall(m: String, a: String?, e: Bundle?) = served(m)
    override fun doDelete(u: Uri, s: String?, a: A) = 0
    override fun doGetType(u: Uri) = null
    override fun doInsert(u: Uri, v: ContentValues?) = null
    override fun doQuery(u: Uri, p: A, s: String?, a: A, o: String?) = null
    override fun doUpdate(u: Uri, v: ContentValues?, s: String?, a: A) = 0
  }

  /** Readable by all, writable while [writable]; each hook records that it ran. */
  class HooksP : AbstractContentProvider() {
    val ran = mutableListOf<String>()
    var writable = true
    override fun onInitialize() {}
    /**
     * Reads pass whatever the caller is, while writes follow writable, so the test can turn off
     * writes alone.
     */
    override fun onCheckReadPermissions() = true
    override fun onCheckWritePermissions() = writable
    override fun doCall(m: String, a: String?, e: Bundle?) = served(m)
    override fun doDelete(u: Uri, s: String?, a: A) = 0
    override fun doGetType(u: Uri) = null
    override fun doInsert(u: Uri, v: ContentValues?) = null
    /**
     * also runs the block and then returns null, so the hook records its run and still answers
     * null.
     */
    override fun doQuery(u: Uri, p: A, s: String?, a: A, o: String?) = null.also { ran += "query" }
    override fun doUpdate(u: Uri, v: ContentValues?, s: String?, a: A) = 0
    override fun doApplyBatch(operations: ArrayList<ContentProviderOperation>) =
        arrayOf<ContentProviderResult>().also { ran += "applyBatch" }
    /**
     * Returns the number of rows, so one ContentValues gives the 1 the test asserts.
     */
    override fun doBulkInsert(uri: Uri, values: Array<ContentValues>) = values.size.also { ran += "bulkInsert" }
    override fun doOpenFile(uri: Uri, mode: String) = null.also { ran += "openFile" }
    override fun doOpenAssetFile(uri: Uri, mode: String) = null.also { ran += "openAssetFile" }
    override fun doOpenTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?) =
        null.also { ran += "openTypedAssetFile" }
  }

  @Test
  fun eachCallReachesItsSubclassHookAndReadsUseTheReadCheck() {
    val p = build(HooksP::class.java)
    val u = Uri.parse("content://hooks/x")
    // HooksP's checks ignore the caller, so this uid only needs to be set and has no app installed
    // behind it.
    Callers.callFrom(20001)
    assertEquals(1, p.bulkInsert(u, arrayOf(ContentValues())))
    p.applyBatch(arrayListOf(ContentProviderOperation.newDelete(u).build()))
    // From here the write check fails, so every call below that still reaches its hook must be
    // guarded by the read check.
    p.writable = false
    p.openFile(u, "r")
    p.openAssetFile(u, "r")
    p.openTypedAssetFile(u, "*/*", null)
    p.query(u, null, null, null, null)
    // call throws once writes are off, so it is judged by the write check; its doCall never runs.
    assertThrows(SecurityException::class.java) { p.call("ping", null, null) }
    // The exact list shows that each hook ran once, in call order, and that the opens and the
    // query ran after writes were turned off.
    assertEquals(listOf("bulkInsert", "applyBatch", "openFile", "openAssetFile", "openTypedAssetFile", "query"), p.ran)
  }

  /**
   * The allowed uid must get back the Bundle that doCall built, and the refused uid must get a
   * SecurityException.
   */
  private fun serves(provider: ContentProvider, allowed: Int, refused: Int) {
    Callers.callFrom(allowed)
    assertEquals("ping", provider.call("ping", null, null)!!.getString("served"))
    Callers.callFrom(refused)
    assertThrows(SecurityException::class.java) { provider.call("ping", null, null) }
  }

  /**
   * Each provider is created under its class name as authority, so providers built in one test do
   * not share an authority.
   */
  private fun <T : ContentProvider> build(c: Class<T>) = Robolectric.buildContentProvider(c).create(c.name).get()

  @Test
  fun eachRuleServesItsCallersOnly() {
    Callers.signHost()
    // Trusting FAMILY_KEY's hash is what lets an app signed with it pass the families rule without
    // sharing the host's key.
    IdentityConfig.instance().trustedKeys.add(Callers.hash(Callers.FAMILY_KEY))
    Callers.install(20001, "com.example.samekey", Callers.HOST_KEY)
    Callers.install(20002, "com.example.partner", Callers.FAMILY_KEY)
    Callers.install(20003, "com.example.other", Callers.OTHER_KEY, granted = "com.example.permission.READ")
    Callers.install(20004, "com.example.partner2", Callers.OTHER_KEY)

    // Each refused uid is the next app down the chain. For example, 20002 is signed with the
    // family key but not the host key, so SameKeyP refuses it and FamilyP serves it.
    serves(build(SameKeyP::class.java), allowed = 20001, refused = 20002)
    serves(build(FamilyP::class.java), allowed = 20002, refused = 20003)
    serves(build(FbP::class.java), allowed = 20003, refused = 20004)
    // any() admits every app; the kill switch still refuses.
    val any = build(AnyP::class.java)
    Callers.callFrom(20004)
    assertEquals("ping", any.call("ping", null, null)!!.getString("served"))
    // The kill switch refuses a provider even though its rule admits every app.
    KillSwitchSet.INSTANCE.add("AnyP")
    assertThrows(SecurityException::class.java) { any.call("ping", null, null) }
    // Both sets are process-wide and are not among what ProcessStateReset clears, so they are
    // emptied here to keep them out of later tests.
    KillSwitchSet.INSTANCE.clear()
    IdentityConfig.instance().trustedKeys.clear()
  }
}
