/*
 * Checks that building the version maps keeps an entry from package_version.json only while its
 * part before the colon matches the installed version name. Two packages are installed at 5.0 and
 * 7.1, the file claims 5.0:12 and 7.0:3, and should_include_ota_version is set. After the sync,
 * the file keeps only the horizon entry, and the updated map joins it with the plain installed
 * version for vrshell. An update of horizon with an unchanged installed version keeps the suffix.
 */
package com.lorletix.deviceconfigservice.verifiedapps

import android.content.Context
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import app.core.AppContext
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceConfigVersionInfoManagerTest {
  @Test
  fun versionFileKeepsOtaEntriesThatMatchInstalledVersions() {
    val app = RuntimeEnvironment.getApplication()
    AppContext.set(app)
    for ((pkg, version) in listOf("com.lorletix.horizon" to "5.0", "com.lorletix.vrshell" to "7.1")) {
      shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; versionName = version })
    }
    app.getSharedPreferences("DeviceConfigPrefs", Context.MODE_PRIVATE).edit()
        .putBoolean("should_include_ota_version", true).commit()
    val file = File(app.filesDir, "deviceconfig/package_version.json")
    file.parentFile!!.mkdirs()
    file.writeText("""{"horizon":"5.0:12","vrshell":"7.0:3"}""")

    val manager = DeviceConfigVersionInfoManager()
    val sync = manager.mVersionMapSynchronizer
    sync.initializeVersionMaps(app)
    // Shutting down and awaiting the synchronizer's executor makes the test wait for its queued
    // work before reading the file.
    sync.mExecutor!!.shutdown()
    sync.mExecutor!!.awaitTermination(5, TimeUnit.SECONDS)

    assertEquals("""{"horizon":"5.0:12"}""", file.readText())
    val map = JSONObject(sync.mUpdatedVersionMapString)
    assertEquals("5.0:12", map.getString("horizon"))
    assertEquals("7.1", map.getString("vrshell"))
    // An update that keeps the native version keeps the OTA suffix.
    manager.handlePackageOperation(app, DeviceConfigVersionInfoManager.PackageOperation.UPDATE, "com.lorletix.horizon")
    assertEquals("5.0:12", JSONObject(sync.mUpdatedVersionMapString).getString("horizon"))
  }
}
