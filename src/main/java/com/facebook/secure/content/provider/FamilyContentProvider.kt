package com.facebook.secure.content.provider

import core.PermissionPolicy

/**
 * [TrustedCallerContentProvider] that can only be accessed by apps signed by the same developer
 * as this app.
 */
abstract class FamilyContentProvider : TrustedCallerContentProvider() {
    /**
     * Built once when the provider is constructed.
     */
    final override val readPermissionPolicy: PermissionPolicy = alwaysLog { families() }
    /**
     * Writes are held to the same policy object as reads.
     */
    final override val writePermissionPolicy: PermissionPolicy = readPermissionPolicy
}
