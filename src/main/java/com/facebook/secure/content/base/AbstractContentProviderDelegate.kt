package com.facebook.secure.content.base

import X.ProviderDelegateBase
import X.ThrowHelper

import android.annotation.SuppressLint

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * The init block always throws, so constructing this class never succeeds.
 */
@SuppressLint("ReflectionMethodUse")
abstract class AbstractContentProviderDelegate(provider: DeferredInitContentProvider)
    : ProviderDelegateBase() {

    init {
        throw ThrowHelper.createAndThrow()
    }
}
