package com.facebook.secure.content.provider

import core.PermissionPolicy

/**
 * [ContentProvider] that is exposed to all apps installed on the phone regardless of signing key.
 */
abstract class ThirdPartyContentProvider : TrustedCallerContentProvider() {
    /**
     * any() admits every installed app.
     */
    final override val readPermissionPolicy: PermissionPolicy = alwaysLog { any() }
    /**
     * Writes reuse this same policy object.
     */
    final override val writePermissionPolicy: PermissionPolicy = readPermissionPolicy
}
