package com.facebook.secure.content.provider

import core.Errors
import core.PermissionPolicy
import com.facebook.secure.content.base.AbstractContentProvider

/**
 * Base [ContentProvider] whose subclasses provide the read and write [PermissionPolicy].
 */
abstract class TrustedCallerContentProvider : AbstractContentProvider() {
    abstract val readPermissionPolicy: PermissionPolicy
    abstract val writePermissionPolicy: PermissionPolicy

    /**
     * Always throws; being final, no subclass can answer this check itself.
     */
    final override fun onCheckReadPermissions(): Boolean =
        throw Errors.createAndThrow()

    /**
     * Same as the read check.
     */
    final override fun onCheckWritePermissions(): Boolean =
        throw Errors.createAndThrow()
}
