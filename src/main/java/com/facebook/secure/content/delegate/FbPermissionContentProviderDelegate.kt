package com.facebook.secure.content.delegate

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [TrustedCallerContentProviderDelegate] that should be used when access to your provider is
 * protected by an app permission.
 */
abstract class FbPermissionContentProviderDelegate(
    provider: DeferredInitContentProvider
) : TrustedCallerContentProviderDelegate(provider)
