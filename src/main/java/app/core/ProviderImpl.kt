package app.core

import com.facebook.inject.Ultralight

/**
 * The one id wrapper: resolves its binding through [Ultralight.get] when read, as a [Provider]
 * from Java and as a `by` delegate from Kotlin.
 */
open class ProviderImpl<T>(val id: Int) : Provider<T>, Lazy<T> {
  /** Wraps another provider of the same binding. */
  constructor(other: ProviderImpl<T>) : this(other.id)

  override val value: T
    get() = Ultralight.get(id)

  override fun get(): T = value

  override fun isInitialized(): Boolean = true

  companion object {
    /** The id-less delegates all stand for the user store. */
    @JvmStatic fun <T> create(): ProviderImpl<T> = ProviderImpl(FeatureFlags.OCULUS_USER_STORE)
  }
}
