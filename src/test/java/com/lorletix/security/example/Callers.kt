/*
 * Test helpers that set Robolectric package-manager and binder state for the security tests. They
 * provide three one-byte signatures and the SHA-256 hex hash of any signature. They install a
 * caller package under a uid, give this app HOST_KEY and set the uid of the next binder caller.
 */
package com.lorletix.security.example

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import com.google.common.hash.Hashing
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/** Test scene: installed caller apps, this app's signing key, and the binder caller. */
object Callers {
  val HOST_KEY = Signature(byteArrayOf(1))
  val FAMILY_KEY = Signature(byteArrayOf(2))
  val OTHER_KEY = Signature(byteArrayOf(3))

  fun hash(key: Signature): String = Hashing.sha256().hashBytes(key.toByteArray()).toString()

  private val pm get() = shadowOf(RuntimeEnvironment.getApplication().packageManager)

  fun signHost() {
    pm.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().packageName).signatures =
        arrayOf(HOST_KEY)
  }

  /**
   * Besides installing the package, this maps the uid to it, so a lookup of the calling uid finds
   * the package name, its signature and, when system is true, FLAG_SYSTEM.
   */
  fun install(uid: Int, pkg: String, key: Signature, system: Boolean = false, granted: String? = null) {
    pm.installPackage(PackageInfo().apply {
      packageName = pkg
      signatures = arrayOf(key)
      applicationInfo = ApplicationInfo().apply {
        packageName = pkg
        this.uid = uid
        if (system) flags = ApplicationInfo.FLAG_SYSTEM
      }
      // A permission is recorded as both requested and granted only when granted is given;
      // otherwise the package requests nothing.
      if (granted != null) {
        requestedPermissions = arrayOf(granted)
        requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
      }
    })
    pm.setPackagesForUid(uid, pkg)
  }

  /** The next binder call comes from [uid], in another process. */
  fun callFrom(uid: Int) {
    ShadowBinder.setCallingUid(uid)
    // The pid is set to the uid as well, so it differs from this process's; check stops the test
    // at once if the shadow did not take the uid.
    ShadowBinder.setCallingPid(uid)
    check(Binder.getCallingUid() == uid)
  }
}
