package com.facebook.secure.content.provider

import core.PermissionPolicy

/**
 * [ContentProvider] that protects its data with the app permission given by [fbPermission].
 */
abstract class FbPermissionContentProvider : TrustedCallerContentProvider() {
    abstract val fbPermission: String

    /**
     * A getter so fbPermission, set by the subclass, is read after construction, on each access.
     */
    final override val readPermissionPolicy: PermissionPolicy
        get() = alwaysLog { fbPermissions(setOf(fbPermission)) }
    final override val writePermissionPolicy: PermissionPolicy
        get() = readPermissionPolicy
}
