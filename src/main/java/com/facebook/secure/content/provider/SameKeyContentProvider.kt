/*
 * Both the read and the write checks of TrustedCallerContentProvider use the sameKey() policy, and
 * being final, no subclass can replace either.
 */
package com.facebook.secure.content.provider

import core.PermissionPolicy

abstract class SameKeyContentProvider : TrustedCallerContentProvider() {
    final override val readPermissionPolicy: PermissionPolicy = alwaysLog { sameKey() }
    final override val writePermissionPolicy: PermissionPolicy = alwaysLog { sameKey() }
}
