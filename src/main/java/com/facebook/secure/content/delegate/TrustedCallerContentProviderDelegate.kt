package com.facebook.secure.content.delegate

import com.facebook.secure.content.base.AbstractContentProviderDelegate
import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * [AbstractContentProviderDelegate] that the trusted-caller delegates of this package extend,
 * such as [ThirdPartyContentProviderDelegate].
 */
abstract class TrustedCallerContentProviderDelegate(
    provider: DeferredInitContentProvider
) : AbstractContentProviderDelegate(provider)
