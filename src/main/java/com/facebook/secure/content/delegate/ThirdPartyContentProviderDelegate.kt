package com.facebook.secure.content.delegate

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [TrustedCallerContentProviderDelegate] that is meant to be used in a [ThirdPartyContentProvider].
 *
 * This should only be used by the content provider that will share data with any third party
 * apps that you don't control.
 */
abstract class ThirdPartyContentProviderDelegate(
    provider: DeferredInitContentProvider
) : TrustedCallerContentProviderDelegate(provider)
