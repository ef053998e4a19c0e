/*
 * Decides whether the current binder caller may use the service, and refuses it by throwing a
 * SecurityException. verifyCaller first lets through calls from this same process and any
 * allowlisted package on the calling uid that is installed with the system flag. Otherwise it
 * builds a VerifierConfig whose trust policy holds the given package names and hands it to
 * checkTrustedCallerOrEnterpriseApp. That method builds a CallerIdentity from the calling uid,
 * then applies in order a required-domain check, a same-package shortcut, the trust policy, the
 * FbPermission checks and the Android permission checks. It also uses a process-wide CallerCache
 * that lazily holds the host package's own identity, and every SecurityException raised inside it
 * is replaced by one generic message and logged.
 */
package com.lorletix.userserver.managerservice.callerverifiers

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import app.core.AppContext
import app.core.CachedIdentity
import app.core.CallerCache
import app.core.CallerCacheLock
import app.core.CallerIdentity
import app.core.CallerKind
import app.core.CallerKindResolver
import app.core.CallerVerificationException
import app.core.CommonUtils
import app.core.FbPermissionChecker
import app.core.FbPermissionException
import app.core.FeatureFlags
import app.core.KindSets
import app.core.LegacyPermissionStrategy
import app.core.Logger2
import app.core.ObjectFactory
import app.core.PMParsedPackageResult
import app.core.PackageUtils
import app.core.PermissionCache
import app.core.PermissionStrategy
import app.core.SecurePermissionStrategy
import app.core.SetUtils
import app.core.Tracer
import app.core.TrustPolicy
import app.core.VerifierConfig
import com.facebook.kinject.Ultralight
import com.facebook.ultralight.Inject
import com.google.common.collect.ImmutableSet
import com.lorletix.userserver.managerservice.utils.PackagesUtils
import java.util.LinkedHashSet

/**
 * Verifies that a binder caller is an allowlisted system app or one of the given trusted
 * packages.
 */
internal class TrustedCallerVerifier @Inject constructor() {
    /**
     * Application context used for the package manager lookups here, and passed into the private
     * method for all identity and permission checks.
     */
    private val context: Application = AppContext.get()
    private val packagesUtils: PackagesUtils by
        Ultralight.lazyInstance(FeatureFlags.PACKAGES_UTILS)

    /**
     * Returns normally when the caller is accepted and throws otherwise. The vararg may be empty,
     * in which case the trust policy is built with no package names.
     */
    @Throws(SecurityException::class)
    fun verifyCaller(vararg trustedPackages: String) {
        if (Binder.getCallingPid() == Process.myPid()) {
            // Calls from our own process are always allowed.
            return
        }
        // Allow system apps
        packagesUtils
        // The uid is read from the current binder transaction, so this must run on the binder
        // thread handling the incoming call.
        val uid = Binder.getCallingUid()
        val packageManager = context.packageManager
        val packages = packageManager.getPackagesForUid(uid)
        // A uid with no packages, whether a null or an empty array, is refused before any
        // allowlist lookup.
        if (packages == null || packages.isEmpty()) {
            throw ObjectFactory.newSecurityException("No packages associated with uid: $uid")
        }
        // Guava's copy drops repeated names but keeps the array's order, so the scan below visits
        // packages in the order the package manager returned them.
        val callerPackages = ImmutableSet.copyOf(packages)
        val iterator = callerPackages.iterator()
        while (iterator.hasNext()) {
            val callerPackage = iterator.next()
            // The first package that is both allowlisted and flagged as a system app accepts the
            // call. A listed name installed without FLAG_SYSTEM does not match, and the scan moves
            // on to the next package. For example, a uid whose packages are ["android"] with the
            // system flag set returns here.
            if (ALLOWLIST_SYSTEM_APPS.contains(callerPackage)) {
                val applicationInfo: ApplicationInfo =
                    PackageUtils.getApplicationInfo(context, callerPackage, 0)
                // The flag test uses a bit mask: the call passes only when the FLAG_SYSTEM bit is
                // set in flags, whatever other bits are present.
                if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                    return
                }
            }
         }

        // Build the verifier configuration for the trusted packages.
        val packageNames: MutableSet<String> = LinkedHashSet()
        // The LinkedHashSet removes repeated trusted names while keeping the order they were
        // given; for example ("a", "b", "a") becomes [a, b].
        val packageList = listOf(*trustedPackages)
        packageNames.addAll(packageList)
        val trustedDomains = ObjectFactory.newArrayList<String>()
        val requiredFlags = ObjectFactory.newArrayList<String>()
        val fbPermissions = ObjectFactory.newArrayList<String>()
        val permissions = ObjectFactory.newHashMap<String, String>()

        // The policy is built from the package names alone; the permission map and the three lists
        // created above are left empty.
        val packagePolicy = TrustPolicy(packageNames)
        if (!permissions.isEmpty()) {
            throw ObjectFactory.newIllegalArgument(
                "TrustedCaller needs to be configured with either a TrustedApp or list of trusted packages")
        }
        var trustPolicy: TrustPolicy?
        if (permissions.isEmpty()) trustPolicy = packagePolicy
        else trustPolicy = TrustPolicy(permissions)

        val verifierConfig =
            VerifierConfig(
                trustPolicy,
                fbPermissions,
                trustedDomains,
                requiredFlags,
            )

        // Any refusal from the shared check reaches the caller as the generic SecurityException
        // that method throws.
        return checkTrustedCallerOrEnterpriseApp(verifierConfig, context)
        }

    /**
     * Runs the configured checks in a fixed order and returns only when every configured check
     * passes, or as soon as the caller is the host package itself. A null trust policy or an empty
     * FbPermission or permission list skips that check. When all three are absent, any caller from
     * a different package is refused at the end.
     */
    @Throws(SecurityException::class)
    private fun checkTrustedCallerOrEnterpriseApp(
            verifierConfig: VerifierConfig,
            context: Context) {
        try {
            if (Binder.getCallingPid() == Process.myPid()) {
                throw ObjectFactory.newSecurityException("Invalid Caller Identity (null)")
            }
            val callingUid = Binder.getCallingUid()
            val callerIdentity: CallerIdentity =
                try {
                    // Only the first package name reported for the calling uid is used to build
                    // the identity, and that package's signatures are requested with it.
                    CallerIdentity.fromPackageInfo(
                        PackageUtils.getPackageInfo(context,
                            PackageUtils.getPackageNames(context, callingUid)[0],
                            PackageManager.GET_SIGNATURES),
                        true,
                        ObjectFactory.newHashSet(),
                        null)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that cannot be found becomes a CallerVerificationException
                    // carrying the uid and the original NameNotFoundException as its cause.
                    throw CallerVerificationException(
                        "Unable to get packageInfo for uid $callingUid", e)
                }
            val requiredDomains = verifierConfig.requiredDomains
            // Any non-empty required-domain list that does not contain a null entry refuses the
            // caller outright. An empty list, or one holding null, passes this step.
            if (!requiredDomains.isEmpty() && !requiredDomains.contains(null)) {
                throw ObjectFactory.newSecurityException(CommonUtils.appendTo(
                    callerIdentity, " from caller ",
                    ObjectFactory.newStringBuilder()
                        .append("Missing required Caller Domains ") //
                        .append(requiredDomains)))
            }
            // If source app is the same as the callee's, we're done.
            if (context.packageName == callerIdentity.packageName) {
                // When the host and the caller are the same package, the call is accepted before
                // the trust policy and permission checks run.
                return
            }

            // Resolve (and cache) the identity of this host package to learn its kind.
            val callerCache: CallerCache = CallerCache.instance
                ?: synchronized(CallerCacheLock::class.java) {
                    // The second null check inside the lock keeps two racing threads from each
                    // creating and publishing their own cache.
                    CallerCache.instance
                        ?: CallerCache(context).also { CallerCache.instance = it }
                }
            val hostPackageName = context.packageName
            val cacheContext = callerCache.context
            cacheContext.packageName
            // The host identity is resolved once and kept in the cache's reference, and later
            // calls reuse it. The counter hands out an index only when an identity is first
            // stored.
            val reference = callerCache.cachedIdentity
            var cachedIdentity: CachedIdentity? = reference.get()
            if (cachedIdentity == null) {
                val index = callerCache.counter.getAndIncrement()
                val hostIdentity =
                    CallerIdentity.fromPackageName(cacheContext, hostPackageName, false)
                cachedIdentity = CachedIdentity(hostIdentity, index)
                reference.set(cachedIdentity)
            }
            // The kind is nullable; a null kind makes the flag below false.
            val hostKind: CallerKind? = cachedIdentity.identity.kind
            // This flag is derived from the host package's kind, not from the caller's. It is true
            // only when the host's kind is non-null and in TRUSTED_KINDS, and it is then passed to
            // the trust policy.
            val callerIsTrustedPackageCaller =
                hostKind != null && KindSets.TRUSTED_KINDS.contains(hostKind)
            Tracer.mark()
            Tracer.mark()
            // A null policy means no trust-policy check; the end of the method then depends only
            // on the permission lists.
            val trustPolicy = verifierConfig.policy
            // Check Caller identity against given completed matches from configuration
            if (trustPolicy != null) {

                // Check whether calling app satisfies all trusted caller methods
                if (!trustPolicy.allows(callerIdentity, callerIsTrustedPackageCaller)) {
                    // A refusal here stops all later checks; the message built below names the
                    // caller identity.
                    Tracer.mark()
                    throw ObjectFactory.newSecurityException(
                        CommonUtils.concat("' is not trusted",
                            ObjectFactory.newStringBuilder()
                                .append("Caller Identity '") //
                                .append(callerIdentity)))
                }
            }

            // Check FBPermissions if using TrustedCallerVerifier configured with string FBPermission
            val fbPermissions = verifierConfig.fbPermissions
            // An empty FbPermission list skips this whole block.
            if (!fbPermissions.isEmpty()) {
                val checker: FbPermissionChecker
                // A new checker is built on every call, under a class-wide lock. Its strategy is
                // secure when the host package's resolved kind is in TRUSTED_KINDS, and legacy
                // otherwise.
                synchronized(FbPermissionChecker::class.java) {
                    val cache = PermissionCache(0)
                    val hostPackageKind = CallerKindResolver.resolve(context, context.packageName)
                    val strategy: PermissionStrategy =
                        if (KindSets.TRUSTED_KINDS.contains(hostPackageKind))
                            SecurePermissionStrategy(0) else LegacyPermissionStrategy(0)
                    checker = FbPermissionChecker(cache, strategy)
                }

                // A single permission must be granted, and its failure is rethrown with the
                // original FbPermissionException as the cause. With two or more, any one granted
                // permission is enough.
                if (fbPermissions.size == 1) {
                    val fbPermission = fbPermissions[0]
                    try {
                        checker.check(context, callerIdentity, fbPermission)
                    } catch (e: FbPermissionException) {
                        throw SecurityException(
                            CommonUtils.appendTo(callerIdentity,
                                "' from caller ",
                                ObjectFactory.newStringBuilder()
                                    .append(
                                        "Missing or unable to evaluate FbPermission '") //
                                    .append(fbPermission)), e)
                    }
                } else {
                    // AnyOf case
                    var anyGranted = false
                    // Permissions are tried in list order, and the first that passes ends the
                    // loop. For example, with [P1, P2] where only P2 is granted, P1's failure is
                    // reported and P2 accepts the call.
                    for (fbPermission in fbPermissions) {
                        try {
                            checker.check(context, callerIdentity, fbPermission)
                            anyGranted = true
                            break
                        } catch (e: FbPermissionException) {
                            // Each failed permission is reported individually before the next one
                            // is tried, so a later success still leaves these reports behind.
                            checker.reporter.report("FbPermission", java.lang.String.format(
                                "FBPermission '%s' was not granted to package '%s'",
                                fbPermission,
                                callerIdentity.packageName),
                                e)
                        }
                    }
                    // When no permission in the list passed, the caller is refused and the message
                    // includes the whole list.
                    if (!anyGranted) {
                        throw ObjectFactory.newSecurityException(
                            CommonUtils.appendTo(callerIdentity,
                                " from caller ",
                                ObjectFactory.newStringBuilder()
                                    .append(
                                        "Missing at least one required FBPermission (of multiple defined) ")
                                    .append(fbPermissions)))
                    }
                }
            }

            // Check Permissions.
            val permissions = verifierConfig.permissions
            // An empty permission list counts as already satisfied, so the collation below is
            // skipped.
            var containsPermission = permissions.isEmpty()
            if (!containsPermission) {
                // Step 1: Get all the package names from the uid, to collate the permission set.
                val callerPackages: Array<String>
                try {
                    // The lookup uses the identity's uid, so every package sharing that uid adds
                    // to the permission set.
                    callerPackages = PackageUtils.getPackageNames(context, callerIdentity.uid)
                } catch (e: PackageManager.NameNotFoundException) {
                    throw CallerVerificationException(e)
                }


                // Step 2: Get the collated permission set.
                val grantedPermissions: MutableSet<String?> = ObjectFactory.newHashSet()
                // Granted permissions are pooled across all packages of the uid before matching.
                for (callerPackage in callerPackages) {
                    val packageInfo: PMParsedPackageResult
                    try {
                        packageInfo = PackageUtils.getPackageInfo(context, callerPackage,
                            PackageManager.GET_PERMISSIONS)
                    } catch (e: PackageManager.NameNotFoundException) {
                        throw CallerVerificationException(e)
                    }

                    val requestedPermissions = packageInfo.packageInfo.requestedPermissions
                    val requestedPermissionFlags =
                        packageInfo.packageInfo.requestedPermissionsFlags
                    // Missing arrays are treated as invalid package data and refuse the caller
                    // instead of counting as no permissions.
                    if (requestedPermissions == null || requestedPermissionFlags == null) {
                        throw ObjectFactory.newSecurityException(
                            "Invalid PackageInfo for $callerPackage" +
                                ". Null requestedPermissions or requestedPermissionsFlags returned")
                    }
                    // The two arrays are read index by index, so their lengths must be equal; a
                    // mismatch refuses the caller rather than reading out of bounds.
                    if (requestedPermissions.size != requestedPermissionFlags.size) {
                        throw ObjectFactory.newSecurityException(
                            "Invalid PackageInfo for $callerPackage" +
                                ". Unequal requestedPermissions and requestedPermissionsFlags lengths.")
                    }

                    // Only entries with the granted bit set are added. For example, names [A, B]
                    // with flags [GRANTED, 0] add only A.
                    for (j in requestedPermissions.indices) {
                        if (requestedPermissionFlags[j] and PackageInfo.REQUESTED_PERMISSION_GRANTED
                            != 0
                        ) {
                            grantedPermissions.add(requestedPermissions[j])
                        }
                    }
                }

                // We don't care about the actual package, so long as we have any one permission
                // granted.
                for (permission in permissions) {
                    // Any one configured permission found in the pooled set is enough to accept.
                    if (grantedPermissions.contains(permission)) {
                        containsPermission = true
                        break
                    }
                }
            }
            // Reached with false only when a non-empty permission list had no match in the pooled
            // set.
            if (!containsPermission) {
                // Step 3: Throw the error if none of the permissions have been granted.
                throw ObjectFactory.newSecurityException(
                    CommonUtils.appendTo(permissions,
                        " has none of these permissions granted ",
                        ObjectFactory.newStringBuilder()
                            .append("Caller ") //
                            .append(callerIdentity)))
            }

            // This rejects a caller from a different package when neither a trust policy nor any
            // permission list was configured.
            if (fbPermissions.isEmpty() && trustPolicy == null && permissions.isEmpty()) {
                // A different package with no other checks configured is rejected.
                throw ObjectFactory.newSecurityException(
                    "Calling app is not the same package, and no other identity checks were"
                        + " performed.")
            }
        } catch (e: SecurityException) {
            // Whatever check failed, the caller only sees this generic message, and the original
            // exception is not attached as its cause. Only SecurityException is caught here; other
            // exception types leave the method unchanged.
            val securityException =
                ObjectFactory.newSecurityException("Cannot access userserver api")
            // The log records the generic exception together with the package manager's name for
            // the calling uid, which is still readable because the binder call is in progress.
            Logger2.logFormatted(
                TAG,
                "API call failed trusted caller verification for caller: %s",
                securityException,
                this.context.packageManager.getNameForUid(Binder.getCallingUid()))
            // The replacement is rethrown, so verifyCaller never returns after a refusal.
            throw securityException
        }
    }

    companion object {
        private const val TAG = "TrustedCallerVerifier"
        @JvmField val APP_GUIDEBOOK = "com.lorletix.guidebook"
        @JvmField val APP_HOME = "com.lorletix.vrshell.home"
        @JvmField val APP_SETTINGS_PANELAPP = "com.lorletix.panelapp.settings"
        @JvmField val APP_NAVIGATOR = "com.lorletix.panelapp.library"
        @JvmField val APP_SHELL = "com.lorletix.vrshell"
        @JvmField val APP_OEMCONFIG = "com.lorletix.oemconfig"
        @JvmField val APP_STORE = "com.lorletix.store"
        @JvmField val APP_SYSTEMUX = "com.lorletix.systemux"
        @JvmField val APP_SOCIAL_PLATFORM_PANELAPP = "com.lorletix.socialplatform"
        @JvmField val APP_HORIZON = "com.lorletix.horizon"
        @JvmField val APP_OCMS = "com.lorletix.ocms"
        @JvmField val IDENTITYMANAGEMENT_SERVICE =
            "com.lorletix.identitymanagement.service"
        @JvmField val APP_SYSTEM_UTILITIES = "com.lorletix.systemutilities"
        @JvmField val APP_FIRST_TIME_NUX = "com.lorletix.firsttimenux"
        @JvmField val APP_RL_TRUST_SERVICE = "com.meta.rl.trust.service"
        // Packages that are trusted when installed as system apps.
        private val ALLOWLIST_SYSTEM_APPS: Set<String> = SetUtils.of("android",
          "com.android.systemui",
          "com.lorletix.os.vrlockscreen",
          "com.facebook.spatial_persistence_service")
    }

}
