package app.core

import X.IdentityConfig
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import com.google.common.hash.Hashing
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * A calling app as the caller checks see it: package, uid, the SHA-256 hex hashes of its signing
 * certificates, and the kind those certificates make it.
 */
class CallerIdentity(
    @JvmField val packageName: String,
    @JvmField val uid: Int,
    @JvmField val certHashes: Set<String>,
    @JvmField val kind: CallerKind,
) {
  override fun toString() = "$packageName(uid=$uid, kind=$kind)"

  companion object {
    /** The flag, domain set and last argument of this call form are not used by these checks. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fromPackageInfo(
        result: PMParsedPackageResult,
        trusted: Boolean,
        domains: Set<String>,
        extra: Any?,
    ): CallerIdentity = of(result.packageInfo, IdentityConfig.instance().trustedKeys)

    /** Reads [packageName] with its signatures; the flag is not used by these checks. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fromPackageName(context: Context, packageName: String, trusted: Boolean): CallerIdentity =
        fromPackageInfo(
            PackageUtils.getPackageInfo(context, packageName, PackageManager.GET_SIGNATURES),
            trusted, emptySet(), null)

    /** The app on [uid] (the calling uid when null), judged against [trustedKeys]; null if none. */
    @JvmStatic
    fun create(context: Context, trustedKeys: Set<String>, uid: Int?): CallerIdentity? {
      val packages = context.packageManager.getPackagesForUid(uid ?: Binder.getCallingUid())
      if (packages.isNullOrEmpty()) return null
      return of(
          PackageUtils.getPackageInfo(context, packages[0], PackageManager.GET_SIGNATURES)
              .packageInfo,
          trustedKeys)
    }

    private fun of(info: PackageInfo, trustedKeys: Set<String>): CallerIdentity {
      val hashes = CallerKindResolver.certHashes(info)
      return CallerIdentity(
          info.packageName, info.applicationInfo?.uid ?: -1, hashes,
          CallerKindResolver.kindOf(hashes, trustedKeys))
    }
  }
}

/**
 * FAMILY: signed with one of this app's keys or a key in [IdentityConfig.trustedKeys];
 * THIRD_PARTY: any other key.
 */
enum class CallerKind {
  FAMILY,
  THIRD_PARTY,
}

object KindSets {
  /** Kinds whose apps are trusted; a host of such a kind judges callers strictly. */
  @JvmField val TRUSTED_KINDS: Set<CallerKind> = EnumSet.of(CallerKind.FAMILY)
}

object CallerKindResolver {
  @JvmStatic
  fun resolve(context: Context, packageName: String): CallerKind =
      CallerIdentity.fromPackageName(context, packageName, false).kind

  /** FAMILY when signed with one of this app's own keys or one of [trustedKeys]. */
  fun kindOf(certHashes: Set<String>, trustedKeys: Set<String>): CallerKind {
    val ownKeys =
        AppContext.get()?.let {
          certHashes(it.packageManager.getPackageInfo(it.packageName, PackageManager.GET_SIGNATURES))
        }.orEmpty()
    return if (certHashes.any { it in trustedKeys || it in ownKeys }) CallerKind.FAMILY
    else CallerKind.THIRD_PARTY
  }

  @Suppress("DEPRECATION")
  fun certHashes(info: PackageInfo): Set<String> =
      info.signatures.orEmpty().mapTo(LinkedHashSet()) {
        Hashing.sha256().hashBytes(it.toByteArray()).toString()
      }
}

/** Holds this host's own identity, resolved once per process. */
class CallerCache(@JvmField val context: Context) {
  @JvmField val cachedIdentity = AtomicReference<CachedIdentity?>()
  @JvmField val counter = AtomicInteger()

  companion object {
    @JvmStatic @Volatile var instance: CallerCache? = null
  }
}

/** Monitor that serializes creating [CallerCache.instance]. */
object CallerCacheLock

class CachedIdentity(@JvmField val identity: CallerIdentity, @JvmField val index: Int)

/** A package read from the package manager. */
class PMParsedPackageResult(@JvmField val packageInfo: PackageInfo)

object PackageUtils {
  @JvmStatic
  fun getApplicationInfo(context: Context, packageName: String, flags: Int): ApplicationInfo =
      context.packageManager.getApplicationInfo(packageName, flags)

  @JvmStatic
  @Throws(PackageManager.NameNotFoundException::class)
  fun getPackageInfo(context: Context, packageName: String, flags: Int) =
      PMParsedPackageResult(context.packageManager.getPackageInfo(packageName, flags))

  /** The packages on [uid]; a uid with none is not found. */
  @JvmStatic
  @Throws(PackageManager.NameNotFoundException::class)
  fun getPackageNames(context: Context, uid: Int): Array<String> =
      context.packageManager.getPackagesForUid(uid)?.takeIf { it.isNotEmpty() }
          ?: throw PackageManager.NameNotFoundException("No packages for uid $uid")
}
