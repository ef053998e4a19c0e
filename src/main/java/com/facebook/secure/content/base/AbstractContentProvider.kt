/*
 * Wraps each platform ContentProvider entry point in a final method that opens a trace section,
 * logs the call, runs deferred initialization and permission checks, and only then forwards to an
 * overridable do* hook. Subclasses supply onInitialize, onCheckWritePermissions and the abstract
 * hooks. onCreate does no setup: the first guarded call runs onInitialize under a lock, and the
 * initialized flag then lets the memory and configuration callbacks through. Calls from this same
 * process skip the kill switch and permission checks. Other callers are rejected if the class name
 * is in the kill switch set or the read or write check fails.
 */
package com.facebook.secure.content.base

import X.AppIdentityHolder
import app.core.CallerIdentity
import app.core.Checks
import app.core.CommonUtils
import X.IdentityCallback
import X.IdentityConfig
import X.IdentityRequest
import X.KillSwitchRegistry
import X.KillSwitchSet
import app.core.Logger2
import app.core.ObjectFactory
import X.ProviderLogs
import X.TraceFlags
import X.UsageLogger

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.OperationApplicationException
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor

import com.facebook.common.stringformat.StringFormatUtil
import com.facebook.systrace.Systrace

import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint(value = ["ContentProviderUse", "BadSuperClassContentProvider.FamilyContentProvider", "ReflectionMethodUse"])
abstract class AbstractContentProvider : ContentProvider() {

    /**
     * Used only by logUsage, which resolves the caller's identity through this holder's cache and
     * resolver; if it were null, logUsage would build the identity with CallerIdentity.create
     * instead.
     */
    @JvmField
    val appIdentity: AppIdentityHolder? = AppIdentityHolder(this)

    /**
     * Written only inside ensureInitialized while its lock is held, but read without the lock by
     * the memory and configuration callbacks, which skip their hooks until it is true.
     */
    @JvmField
    val initialized = AtomicBoolean()

    private fun beginTraceSection(name: String) {
        // Tracing happens only when this tag bit is enabled. The section name is the
        // CommonUtils.getClassName(this) value and the method name joined with '.'.
        if ((512L and TraceFlags.enabledTags) != 0L) {
            val tag = Checks.concatWithSeparator(CommonUtils.getClassName(this), name, '.')
            Systrace.beginSection(512L, tag)
        }
    }

    private fun endTraceSection() {
        // Callers pair this with beginTraceSection in a finally block, so the section closes even
        // when a permission check or hook throws.
        Systrace.endSection(512L)
    }

    open fun allowOwnCallingProcess(): Boolean {
        return true
    }

    @Throws(OperationApplicationException::class)
    final override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        beginTraceSection("applyBatch")
        // Logging runs before the permission check, so rejected calls are still logged. The whole
        // batch is gated by write permission.
        logUsage("applyBatch")
        try {
            ensureInitializedAndEnforceWritePermissions()
            return doApplyBatch(operations)
        } finally {
            endTraceSection()
        }
    }

    @Throws(OperationApplicationException::class)
    open fun doApplyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> {
        // The platform's applyBatch applies each operation through this provider's own insert,
        // update or delete, so each operation passes through the wrapped entry points and their
        // checks again.
        return super.applyBatch(operations)
    }

    open fun doBulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        // The platform default inserts the values one at a time through insert, so each row is
        // checked and logged again.
        return super.bulkInsert(uri, values)
    }

    abstract fun doCall(method: String, arg: String?, extras: Bundle?): Bundle?

    abstract fun doDelete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int

    open fun doGetStreamTypes(uri: Uri, mimeTypeFilter: String): Array<String>? {
        return null
    }

    abstract fun doGetType(uri: Uri): String?

    abstract fun doInsert(uri: Uri, contentValues: ContentValues?): Uri?

    open fun doIsTemporary(): Boolean {
        return super.isTemporary()
    }

    open fun doOnConfigurationChanged(configuration: Configuration) {}

    open fun doOnLowMemory() {}

    open fun doOnTrimMemory(level: Int) {}

    @Throws(FileNotFoundException::class)
    open fun doOpenAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        return super.openAssetFile(uri, mode)
    }

    @Throws(FileNotFoundException::class)
    open fun doOpenFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        return super.openFile(uri, mode)
    }

    @Throws(FileNotFoundException::class)
    open fun doOpenTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor? {
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts)
    }

    abstract fun doQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor?

    @TargetApi(16)
    open fun doQuery(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, cancellationSignal: CancellationSignal?): Cursor? {
        // The default drops the cancellation signal and forwards to the five-argument overload.
        return doQuery(uri, projection, selection, selectionArgs, sortOrder)
    }

    open fun doShutdown() {}

    abstract fun doUpdate(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int

    fun ensureInitialized() {
        // The flag is set only after onInitialize returns, so if onInitialize throws, the next
        // caller retries it. The lock keeps concurrent first calls from running it twice.
        synchronized(initialized) {
            if (!initialized.get()) {
                onInitialize()
                initialized.set(true)
            }
        }
    }

    fun ensureInitializedAndEnforceOpenFilePermissions(mode: String) {
        // The comparison is case-sensitive and exact, so only "w" takes the write checks; "r" and
        // every other mode string take the read checks.
        if (mode.equals("w", false)) {
            ensureInitializedAndEnforceWritePermissions()
        } else {
            ensureInitializedAndEnforceReadPermissions()
        }
    }

    fun ensureInitializedAndEnforceReadPermissions() {
        ensureInitialized()
        // A call from this same process skips both the kill switch scan and the permission
        // assertion.
        if (!isOwnCallingProcess()) {
            // The registry is refreshed before the set is read. Each entry is compared
            // case-sensitively to the class name, and a match throws a SecurityException naming
            // the calling package.
            KillSwitchRegistry.refresh()
            val blockedComponents = KillSwitchSet.INSTANCE
            if (!blockedComponents.isEmpty()) {
                val iterator = blockedComponents.iterator()
                while (iterator.hasNext()) {
                    val componentName = iterator.next()
                    val simpleName = CommonUtils.getClassName(this)
                    if (simpleName.equals(componentName, false)) {
                        throw ObjectFactory.newSecurityException("Content Provider blocked by kill switch for " + simpleName + ". Called by: " + callingPackage)
                    }
                }
            }
            // Overridable, unlike onAssertWritePermissions. By default it fails when
            // onCheckReadPermissions returns false.
            onAssertReadPermissions()
        }
    }

    /**
     * Identical to the read variant except for the final assertion, which uses the write check.
     */
    fun ensureInitializedAndEnforceWritePermissions() {
        ensureInitialized()
        if (!isOwnCallingProcess()) {
            KillSwitchRegistry.refresh()
            val blockedComponents = KillSwitchSet.INSTANCE
            if (!blockedComponents.isEmpty()) {
                val iterator = blockedComponents.iterator()
                while (iterator.hasNext()) {
                    val componentName = iterator.next()
                    val simpleName = CommonUtils.getClassName(this)
                    if (simpleName.equals(componentName, false)) {
                        throw ObjectFactory.newSecurityException("Content Provider blocked by kill switch for " + simpleName + ". Called by: " + callingPackage)
                    }
                }
            }
            onAssertWritePermissions()
        }
    }

    fun getLogger(): UsageLogger? {
        return ProviderLogs.logger
    }

    private fun logUsage(method: String) {
        val logger = ProviderLogs.logger
        // With no enabled sinks, nothing is resolved or logged.
        if (!logger.enabledSinks.isEmpty()) {
            val context = context
            // A missing context is written as the literal text "null" in the component string.
            val contextPackageName = if (context == null) "null" else context.packageName
            val callingComponent = StringFormatUtil.formatStrLocaleSafe("%s/%s", contextPackageName, CommonUtils.getClassName(this))
            val callerAppIdentity: AppIdentityHolder? = this.appIdentity
            var callerId: CallerIdentity? = null
            if (callerAppIdentity != null) {
                try {
                    // A failed identity lookup is logged as a warning and leaves callerId null, so
                    // the call is still recorded below through logCall.
                    callerId = callerAppIdentity.identityCache.get(IdentityRequest(), IdentityCallback(callerAppIdentity.identityResolver))
                } catch (e: Exception) {
                    Logger2.logWarnFormattedWithCause("CallerAppIdentity", "CallerAppIdentity#getCallerAppIdentity failed to get AppIdentity", e)
                }
            } else if (context == null) {
                // With neither a holder nor a context, the method returns without logging.
                return
            } else {
                try {
                    val trustedKeys = IdentityConfig.instance().trustedKeys
                    // A SecurityException here is ignored, leaving callerId null.
                    callerId = CallerIdentity.create(context, trustedKeys, null)
                } catch (e2: SecurityException) {
                }
            }
            // Even when an identity was found through the holder, nothing is logged without a
            // context.
            if (context == null) {
                return
            }
            // If an identity is known, the logger gets its string form and package name; otherwise
            // only the component and method are logged.
            if (callerId != null) {
                val packageName = callerId.packageName
                logger.logWithIdentity(context, callingComponent, method, callerId.toString(), packageName)
            } else {
                logger.logCall(context, callingComponent, method)
            }
        }
    }

    // Reads are allowed whenever writes are, unless overridden.
    open fun onCheckReadPermissions(): Boolean {
        return onCheckWritePermissions()
    }

    /**
     * Returning false makes onAssertWritePermissions throw, and it makes the default read check
     * fail as well.
     */
    abstract fun onCheckWritePermissions(): Boolean

    /**
     * Configuration changes reach doOnConfigurationChanged only after initialization. The trace section is
     * opened either way.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        beginTraceSection("onConfigurationChanged")
        try {
            if (initialized.get()) {
                doOnConfigurationChanged(newConfig)
            }
        } finally {
            endTraceSection()
        }
    }

    /**
     * Returns true without initializing. onInitialize runs on the first call that goes through
     * ensureInitialized.
     */
    final override fun onCreate(): Boolean {
        return true
    }

    /**
     * Runs inside ensureInitialized while the lock is held. It runs again only if an earlier
     * attempt threw.
     */
    abstract fun onInitialize()

    final override fun onLowMemory() {
        // Before initialization, neither the trace section nor the hook runs.
        if (initialized.get()) {
            beginTraceSection("onLowMemory")
            try {
                doOnLowMemory()
            } finally {
                endTraceSection()
            }
        }
    }

    final override fun onTrimMemory(level: Int) {
        if (initialized.get()) {
            beginTraceSection("onTrimMemory")
            try {
                doOnTrimMemory(level)
            } finally {
                endTraceSection()
            }
        }
    }

    @Throws(FileNotFoundException::class)
    final override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        beginTraceSection("openAssetFile")
        logUsage("openAssetFile")
        try {
            ensureInitializedAndEnforceOpenFilePermissions(mode)
            return doOpenAssetFile(uri, mode)
        } finally {
            endTraceSection()
        }
    }

    @Throws(FileNotFoundException::class)
    final override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        beginTraceSection("openFile")
        logUsage("openFile")
        try {
            ensureInitializedAndEnforceOpenFilePermissions(mode)
            return doOpenFile(uri, mode)
        } finally {
            endTraceSection()
        }
    }

    @Throws(FileNotFoundException::class)
    final override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor? {
        beginTraceSection("openTypedAssetFile")
        logUsage("openTypedAssetFile")
        try {
            // Unlike openFile and openAssetFile, this path always uses the read checks. No mode is
            // consulted.
            ensureInitializedAndEnforceReadPermissions()
            return doOpenTypedAssetFile(uri, mimeTypeFilter, opts)
        } finally {
            endTraceSection()
        }
    }

    @TargetApi(16)
    final override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, cancellationSignal: CancellationSignal?): Cursor? {
        beginTraceSection("query")
        logUsage("query")
        try {
            // Gated by read permission. The signal is passed on, and doQuery may drop it.
            ensureInitializedAndEnforceReadPermissions()
            return doQuery(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        } finally {
            endTraceSection()
        }
    }

    final override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        beginTraceSection("query")
        logUsage("query")
        try {
            ensureInitializedAndEnforceReadPermissions()
            return doQuery(uri, projection, selection, selectionArgs, sortOrder)
        } finally {
            endTraceSection()
        }
    }

    /**
     * Shutdown does not initialize, log or check permissions; it only traces the hook.
     */
    final override fun shutdown() {
        beginTraceSection("shutdown")
        try {
            doShutdown()
        } finally {
            endTraceSection()
        }
    }

    final override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        beginTraceSection("bulkInsert")
        logUsage("bulkInsert")
        try {
            ensureInitializedAndEnforceWritePermissions()
            return doBulkInsert(uri, values)
        } finally {
            endTraceSection()
        }
    }

    final override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        beginTraceSection("call")
        logUsage("call")
        try {
            // Any call() method, whatever its name, needs write permission.
            ensureInitializedAndEnforceWritePermissions()
            return doCall(method, arg, extras)
        } finally {
            endTraceSection()
        }
    }

    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        beginTraceSection("delete")
        logUsage("delete")
        try {
            ensureInitializedAndEnforceWritePermissions()
            return doDelete(uri, selection, selectionArgs)
        } finally {
            endTraceSection()
        }
    }

    final override fun getStreamTypes(uri: Uri, mimeTypeFilter: String): Array<String>? {
        beginTraceSection("getStreamTypes")
        logUsage("getStreamTypes")
        try {
            ensureInitializedAndEnforceReadPermissions()
            // doGetStreamTypes returns null unless overridden, after the read checks pass.
            return doGetStreamTypes(uri, mimeTypeFilter)
        } finally {
            endTraceSection()
        }
    }

    final override fun getType(uri: Uri): String? {
        beginTraceSection("getType")
        logUsage("getType")
        try {
            ensureInitializedAndEnforceReadPermissions()
            return doGetType(uri)
        } finally {
            endTraceSection()
        }
    }

    final override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        beginTraceSection("insert")
        logUsage("insert")
        try {
            ensureInitializedAndEnforceWritePermissions()
            return doInsert(uri, contentValues)
        } finally {
            endTraceSection()
        }
    }

    fun isOwnCallingProcess(): Boolean {
        // Both the uid and the pid must match. A different process running under the same uid
        // returns false and goes through the checks.
        return if (android.os.Binder.getCallingUid() == android.os.Process.myUid()) {
            android.os.Binder.getCallingPid() == android.os.Process.myPid()
        } else {
            false
        }
    }

    final override fun isTemporary(): Boolean {
        // Unlike the data calls, this call is not logged, but it still initializes and applies the
        // read checks.
        beginTraceSection("isTemporary")
        try {
            ensureInitializedAndEnforceReadPermissions()
            return doIsTemporary()
        } finally {
            endTraceSection()
        }
    }

    open fun onAssertReadPermissions() {
        if (!onCheckReadPermissions()) {
            // Thrown after the kill switch scan, so a blocked provider reports the kill switch
            // message instead of this one.
            throw ObjectFactory.newSecurityException("Component access not allowed for " + CommonUtils.getClassName(this) + ". Called by: " + callingPackage)
        }
    }

    fun onAssertWritePermissions() {
        // Final, so subclasses change the outcome only through onCheckWritePermissions.
        if (!onCheckWritePermissions()) {
            throw ObjectFactory.newSecurityException("Component access not allowed for " + CommonUtils.getClassName(this) + ". Called by: " + callingPackage)
        }
    }

    final override fun update(uri: Uri, contentValues: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        beginTraceSection("update")
        logUsage("update")
        try {
            ensureInitializedAndEnforceWritePermissions()
            // Gated by write permission; the row count comes from doUpdate unchanged.
            return doUpdate(uri, contentValues, selection, selectionArgs)
        } finally {
            endTraceSection()
        }
    }
}
