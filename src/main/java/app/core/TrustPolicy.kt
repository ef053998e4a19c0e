package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Trace
import android.util.Log
import core.DebugReporter

/**
 * Trusted callers by package name, each optionally pinned to one signing-certificate hash (null:
 * any certificate).
 */
class TrustPolicy(private val apps: Map<String, String?>) {
  constructor(packageNames: Set<String>) : this(packageNames.associateWith { null })

  /** In [strict] mode (the host is of a trusted kind) the caller must be of one too. */
  fun allows(caller: CallerIdentity, strict: Boolean): Boolean {
    if (caller.packageName !in apps) return false
    val pin = apps[caller.packageName]
    return (pin == null || pin in caller.certHashes) &&
        (!strict || caller.kind in KindSets.TRUSTED_KINDS)
  }
}

/** What a caller must satisfy: a trust policy, FbPermissions, domains and Android permissions. */
class VerifierConfig(
    @JvmField val policy: TrustPolicy?,
    @JvmField val fbPermissions: List<String>,
    @JvmField val requiredDomains: List<String?>,
    @JvmField val permissions: List<String>,
)

/** Checks one FbPermission for a caller; throws [FbPermissionException] when it is not granted. */
fun interface FbPermission {
  @Throws(FbPermissionException::class)
  fun check(context: Context, caller: CallerIdentity, permission: String)
}

/** Decides whether a caller holds an FbPermission. */
fun interface PermissionStrategy {
  fun granted(context: Context, caller: CallerIdentity, permission: String): Boolean
}

/** An FbPermission is held when the caller's package was granted the permission of that name. */
class LegacyPermissionStrategy(private val extraFlags: Int) : PermissionStrategy {
  override fun granted(context: Context, caller: CallerIdentity, permission: String): Boolean {
    val info = PackageUtils.getPackageInfo(
        context, caller.packageName, PackageManager.GET_PERMISSIONS or extraFlags).packageInfo
    val names = info.requestedPermissions ?: return false
    val flags = info.requestedPermissionsFlags ?: return false
    return names.indices.any {
      names[it] == permission && (flags[it] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
    }
  }
}

/** On a trusted host only callers of a trusted kind can hold an FbPermission. */
class SecurePermissionStrategy(extraFlags: Int) : PermissionStrategy {
  private val legacy = LegacyPermissionStrategy(extraFlags)

  override fun granted(context: Context, caller: CallerIdentity, permission: String) =
      caller.kind in KindSets.TRUSTED_KINDS && legacy.granted(context, caller, permission)
}

/** Answers per caller uid and permission, for the life of one checker. */
class PermissionCache(initialCapacity: Int) {
  private val answers = HashMap<String, Boolean>(initialCapacity)

  @Synchronized
  fun getOrPut(key: String, compute: () -> Boolean): Boolean = answers.getOrPut(key, compute)
}

class FbPermissionChecker(
    private val cache: PermissionCache,
    private val strategy: PermissionStrategy,
) : FbPermission {
  /** Where refusals that do not fail the call are reported. */
  @JvmField val reporter = DebugReporter { category, message, cause -> Log.w(category, message, cause) }

  override fun check(context: Context, caller: CallerIdentity, permission: String) {
    if (!cache.getOrPut("${caller.uid}/$permission") {
      strategy.granted(context, caller, permission)
    }) {
      throw FbPermissionException("$permission not granted to ${caller.packageName}")
    }
  }
}

class FbPermissionException(message: String) : Exception(message)

/** A caller could not be identified; a [SecurityException], so it is refused like any other. */
class CallerVerificationException : SecurityException {
  constructor(message: String, cause: Throwable) : super(message, cause)
  constructor(cause: Throwable) : super(cause)
}

object CallerChecks {
  /** Takes the result of a check that throws on refusal, so [call] runs only once it passed. */
  @JvmStatic
  fun enforce(passed: Unit, call: String) = Logger2.d("CallerChecks", "caller allowed: %s", call)
}

object Tracer {
  /** Marks a step of the caller checks in the system trace. */
  @JvmStatic
  fun mark() {
    Trace.beginSection("TrustedCallerVerifier")
    Trace.endSection()
  }
}
