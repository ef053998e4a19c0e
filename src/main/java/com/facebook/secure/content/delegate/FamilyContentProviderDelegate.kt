package com.facebook.secure.content.delegate

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [TrustedCallerContentProviderDelegate] that is meant to be used in a [FamilyContentProvider].
 *
 * This should be used by the content provider that will share data with other apps signed by
 * the same developer.
 */
abstract class FamilyContentProviderDelegate(
    provider: DeferredInitContentProvider
) : TrustedCallerContentProviderDelegate(provider)
