/*
 * Assembles HTTP request headers from device build fields, package info and the locale.
 * buildHeaders reads the build version and type and looks up the com.lorletix.vrshell package. It
 * also derives the locale, the version code and name, a display model and a serial, and passes
 * several of these into a UserAgentBuilder. Package lookup failures are caught and leave empty
 * strings. The returned map holds four entries: incremental build version, build type, vrshell
 * version name and User-Agent.
 */
package com.lorletix.http.headers

import app.core.CommonUtils
import app.core.Checks
import app.core.ObjectFactory
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.lorletix.http.useragent.UserAgentBuilder
import java.util.Collections
import java.util.Locale
import kotlin.jvm.JvmField

object RequestHeaders {
  const val ANDROID_ID_HEADER_NAME = "X-ANDROID-ID"

  const val ACCEPT_LANGUAGE_HEADER_NAME = "Accept-Language"

  const val BUILD_MODEL_HEADER_NAME = "X-Build-Model"

  const val BUILD_NUMBER_HEADER_NAME = "X-Build-Number"

  const val BUILD_TYPE_HEADER_NAME = "X-Build-Type"

  const val BUILD_VERSION_REQUEST_HEADER_NAME = "X-Build-Version-Incremental"

  /**
   * Read once at object initialization and shared by DEFAULT_REQUEST_HEADERS and buildHeaders.
   */
  @JvmField
  val BUILD_VERSION_REQUEST_HEADER_VALUE: String = Build.VERSION.INCREMENTAL

  @JvmField
  val DEFAULT_REQUEST_HEADERS: Map<String, String> =
      Collections.singletonMap(BUILD_VERSION_REQUEST_HEADER_NAME, BUILD_VERSION_REQUEST_HEADER_VALUE)

  const val SELECTED_HEADSET_SERIAL_HEADER_NAME = "X-OC-Selected-Headset-Serial"

  const val USER_AGENT_HEADER_NAME = "User-Agent"

  const val VRSHELL_BUILD_NAME = "X-OC-VrShell-Build-Name"

  /**
   * Build.getSerial throws SecurityException when the caller lacks permission to read the serial;
   * that case returns "unknown".
   */
  @TargetApi(Build.VERSION_CODES.O)
  @JvmStatic
  fun getSerialNumber(): String {
    return try {
      Build.getSerial()
    } catch (ignored: SecurityException) {
      "unknown"
    }
  }

  fun buildHeaders(
      context: Context,
      appName: String,
      versionMode: String
  ): Map<String, String> {
    val buildVersionRequestHeaderPair =
        Pair(BUILD_VERSION_REQUEST_HEADER_NAME, BUILD_VERSION_REQUEST_HEADER_VALUE)

    val buildType = Build.TYPE
    // Build.TYPE is a platform-typed field, so a null is replaced with "user".
    val buildTypeRequestHeaderPair = Pair(BUILD_TYPE_HEADER_NAME,
        buildType ?: "user")

    var vrshellPackageInfo: PackageInfo? = null
    // A missing package or any runtime failure leaves the info null, so this header's value
    // becomes an empty string.
    try {
      vrshellPackageInfo = context.packageManager?.getPackageInfo("com.lorletix.vrshell", 0)
    } catch (ignored: PackageManager.NameNotFoundException) {
    } catch (ignored: RuntimeException) {
    }

    val vrshellBuildRequestHeaderPair =
        Pair(VRSHELL_BUILD_NAME, vrshellPackageInfo?.versionName ?: "")


    // Falls back to the JVM default locale if null; toString gives forms like "en_US", used for
    // Accept-Language and FBLC.
    val locale = context.resources.configuration.locale ?: Locale.getDefault()
    val lc = locale.toString()

    // User-Agent
    val pkg = context.packageName
    var vc = ""
    var vn = ""
    var vrshellVersionName = ""
    // A failure on the second lookup keeps vc and vn already set; only vrshellVersionName stays
    // empty.
    try {
      val pm = context.packageManager
      val pi = pm.getPackageInfo(pkg, 0)
      vc = pi.versionCode.toString()
      vn = pi.versionName ?: ""
      vrshellVersionName = pm.getPackageInfo("com.lorletix.vrshell", 0).versionName ?: ""
    } catch (ignored: PackageManager.NameNotFoundException) {
    } catch (ignored: RuntimeException) {
    }

    val acceptLanguageRequestHeaderPair = Pair(ACCEPT_LANGUAGE_HEADER_NAME, lc)
    val androidIdHeaderPair =
        Pair(
            ANDROID_ID_HEADER_NAME,
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))

    var manufacturer = Build.MANUFACTURER
    var model = Build.MODEL

    // startsWith is case-sensitive. Manufacturer "Google" with model "Pixel 7" takes the first
    // branch and is joined with a space, while model "Google Pixel" only gets its first character
    // uppercased. An empty manufacturer is a prefix of every model, so it takes the second branch.
    if (!model.startsWith(manufacturer)) {
      if (manufacturer.isNotEmpty()) {
        val first = manufacturer[0].toString()
        manufacturer = CommonUtils.concat(manufacturer.substring(1),
            ObjectFactory.newStringBuilder().append(first.uppercase(Locale.ROOT)))
      }
      model = Checks.concatWithSeparator(manufacturer, model, ' ')
    } else if (model.isNotEmpty()) {
      val first = model[0].toString()
      model = CommonUtils.concat(model.substring(1),
          ObjectFactory.newStringBuilder().append(first.uppercase(Locale.ROOT)))
    }
    val buildModelRequestHeaderPair = Pair(BUILD_MODEL_HEADER_NAME, model)
    val buildNumberRequestHeaderPair = Pair(BUILD_NUMBER_HEADER_NAME, vc)
    val incrementalVersionRequestHeaderPair =
        Pair(BUILD_VERSION_REQUEST_HEADER_NAME, BUILD_VERSION_REQUEST_HEADER_VALUE)
    // Below API 26 the deprecated Build.SERIAL is read directly; from API 26 getSerialNumber is
    // used and may return "unknown".
    val selectedHeadsetSerialRequestHeaderPair =
        Pair(
            SELECTED_HEADSET_SERIAL_HEADER_NAME,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Build.SERIAL else getSerialNumber())

    val builder = UserAgentBuilder()
    // The elvis covers a null from the platform-typed result.
    builder.mHttpAgent = System.getProperty("http.agent", "") ?: ""
    builder.mProperties.put("FBAN", appName)
    builder.mProperties.put("FBAV", vn)
    builder.mProperties.put("FBBV", vc)
    builder.mProperties.put("FBLC", lc)
    builder.mProperties.put("FBPN", pkg)
    builder.addDefaults()
    // Set after addDefaults, so versionMode is kept even if addDefaults writes this key.
    builder.mProperties.put("FBVM", versionMode)

    val userAgentRequestHeaderPair = Pair(
        USER_AGENT_HEADER_NAME,
        builder.build())

    // Only the User-Agent entry is read back from this map; an absent value becomes an empty
    // string.
    val userAgent =
        mapOf(
                acceptLanguageRequestHeaderPair,
                androidIdHeaderPair,
                buildModelRequestHeaderPair,
                buildNumberRequestHeaderPair,
                incrementalVersionRequestHeaderPair,
                selectedHeadsetSerialRequestHeaderPair,
                userAgentRequestHeaderPair,
                Pair(VRSHELL_BUILD_NAME, vrshellVersionName))
            .get(USER_AGENT_HEADER_NAME)
            ?: ""

    // The vrshell entry uses the first package lookup, not vrshellVersionName.
    return mapOf(
        buildVersionRequestHeaderPair,
        buildTypeRequestHeaderPair,
        vrshellBuildRequestHeaderPair,
        Pair(USER_AGENT_HEADER_NAME, userAgent))
  }
}
