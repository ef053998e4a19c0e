package com.facebook.secure.content.delegate

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [TrustedCallerContentProviderDelegate] that is meant to be used in a [TrustedAppsContentProvider].
 *
 * This should only be used by the content provider that will share data with a subset
 * of known apps.
 */
abstract class TrustedAppsContentProviderDelegate(
    provider: DeferredInitContentProvider
) : TrustedCallerContentProviderDelegate(provider)
