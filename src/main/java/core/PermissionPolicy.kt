package core

import X.IdentityConfig
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.core.CallerIdentity
import app.core.CallerKind
import app.core.CallerKindResolver
import app.core.FbPermissionChecker
import app.core.FbPermissionException
import app.core.KindSets
import app.core.LegacyPermissionStrategy
import app.core.Logger2
import app.core.PackageUtils
import app.core.PermissionCache
import app.core.SecurePermissionStrategy

/**
 * Who may call a secure component. Built without a Context (providers build theirs in field
 * initializers) and judged on each call; every refusal is logged.
 */
class PermissionPolicy private constructor(
    private val name: String,
    /** Null admits every caller, even one whose app is unknown. */
    private val rule: ((Context, CallerIdentity) -> Boolean)?,
) {
  /** True when the app on [uid] passes the rule. */
  fun allows(context: Context, uid: Int): Boolean {
    if (rule == null) return true
    val caller =
        try {
          CallerIdentity.create(context, IdentityConfig.instance().trustedKeys, uid)
        } catch (e: PackageManager.NameNotFoundException) {
          null
        }
    if (caller != null && rule.invoke(context, caller)) return true
    Logger2.w(TAG, "%s refused uid %d (%s)", name, uid, caller)
    return false
  }

  /** The rules of the policy DSL (`alwaysLog { families() }`). */
  object Rules {
    @JvmStatic fun any() = PermissionPolicy("any", null)

    /** Signed with one of this app's certificates. */
    @JvmStatic fun sameKey() = PermissionPolicy("sameKey", ::isSameKey)

    /** Same key as this app, or a key of [IdentityConfig.trustedKeys]. */
    @JvmStatic
    fun families() =
        PermissionPolicy("families") { ctx, c -> c.kind == CallerKind.FAMILY || isSameKey(ctx, c) }

    @JvmStatic
    fun packages(apps: Set<TrustedApp>) =
        PermissionPolicy("packages") { _, c -> apps.any { it.matches(c) } }

    /** Holds every one of [permissions], judged as the caller verifier judges FbPermissions. */
    @JvmStatic
    fun fbPermissions(permissions: Set<String>) =
        PermissionPolicy("fbPermissions") { ctx, c ->
          val strategy =
              if (CallerKindResolver.resolve(ctx, ctx.packageName) in KindSets.TRUSTED_KINDS)
                  SecurePermissionStrategy(0)
              else LegacyPermissionStrategy(0)
          val checker = FbPermissionChecker(PermissionCache(permissions.size), strategy)
          permissions.all {
            try {
              checker.check(ctx, c, it)
              true
            } catch (e: FbPermissionException) {
              false
            }
          }
        }

    /** Installed as a system app: the rule of OculusSystemSecureBroadcastReceiver. */
    @JvmStatic
    fun system() =
        PermissionPolicy("system") { ctx, c ->
          (PackageUtils.getApplicationInfo(ctx, c.packageName, 0).flags and
              ApplicationInfo.FLAG_SYSTEM) != 0
        }

    private fun isSameKey(context: Context, caller: CallerIdentity) =
        CallerIdentity.fromPackageName(context, context.packageName, false).certHashes.any {
          it in caller.certHashes
        }
  }

  private companion object {
    const val TAG = "PermissionPolicy"
  }
}
