package com.facebook.secure.content.provider

import core.PermissionPolicy
import core.TrustedApp

/**
 * [ContentProvider] that is exposed only to the subset of apps installed on the phone given by
 * [trustedAppSet].
 */
abstract class TrustedAppsContentProvider : TrustedCallerContentProvider() {
  /**
   * The set of [TrustedApp] instances defining which applications installed on the device are
   * allowed to access this [ContentProvider]'s data.
   */
  abstract val trustedAppSet: Set<TrustedApp>

  /**
   * A getter so trustedAppSet, set by the subclass, is never read during base construction.
   */
  final override val readPermissionPolicy: PermissionPolicy
    get() = alwaysLog { packages(trustedAppSet) }

  /**
   * Writes follow the same app set as reads.
   */
  final override val writePermissionPolicy: PermissionPolicy
    get() = readPermissionPolicy
}
