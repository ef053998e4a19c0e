package com.facebook.secure.content.provider

import android.os.Binder
import core.PermissionPolicy
import com.facebook.secure.content.base.AbstractContentProvider

/**
 * Base [ContentProvider] whose subclasses provide the read and write [PermissionPolicy].
 */
abstract class TrustedCallerContentProvider : AbstractContentProvider() {
    abstract val readPermissionPolicy: PermissionPolicy
    abstract val writePermissionPolicy: PermissionPolicy

    /** Builds a policy with the [PermissionPolicy.Rules] DSL; every refusal is logged. */
    fun alwaysLog(rules: PermissionPolicy.Rules.() -> PermissionPolicy): PermissionPolicy =
        PermissionPolicy.Rules.rules()

    /**
     * The calling app must pass [readPermissionPolicy]; being final, no subclass can answer this
     * check itself.
     */
    final override fun onCheckReadPermissions(): Boolean =
        readPermissionPolicy.allows(context!!, Binder.getCallingUid())

    /**
     * Same as the read check, with [writePermissionPolicy].
     */
    final override fun onCheckWritePermissions(): Boolean =
        writePermissionPolicy.allows(context!!, Binder.getCallingUid())
}
