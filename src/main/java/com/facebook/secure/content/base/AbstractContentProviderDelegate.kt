package com.facebook.secure.content.base

import X.ProviderDelegateBase

import android.annotation.SuppressLint

import com.facebook.secure.providerinit.DeferredInitContentProvider

/**
 * Base of the delegates that a [DeferredInitContentProvider] hands its calls to.
 */
@SuppressLint("ReflectionMethodUse")
abstract class AbstractContentProviderDelegate(provider: DeferredInitContentProvider)
    : ProviderDelegateBase()
