// Stand-in for the maker's Kotlin Ultralight API: property delegates over binding ids.
package com.facebook.kinject

import app.core.ProviderImpl

object Ultralight {
  @JvmStatic fun <T> A00(id: Int): ProviderImpl<T> = ProviderImpl(id)

  @JvmStatic fun <T> attach(id: Int): ProviderImpl<T> = ProviderImpl(id)

  @JvmStatic fun <T> lazy(id: Int): ProviderImpl<T> = ProviderImpl(id)

  @JvmStatic fun <T> lazyInstance(id: Int): ProviderImpl<T> = ProviderImpl(id)
}
