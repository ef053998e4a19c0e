package com.facebook.secure.content.delegate

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [TrustedCallerContentProviderDelegate] that is meant to be used in a [SameKeyContentProvider].
 *
 * This should be used by the content provider that will share data with other apps signed by
 * the same key.
 */
abstract class SameKeyContentProviderDelegate(
    provider: DeferredInitContentProvider
) : TrustedCallerContentProviderDelegate(provider)
