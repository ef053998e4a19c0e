package app.core

import com.google.common.collect.ImmutableSet

/** Fixed sets built from literal lists. */
object SetUtils {
  @JvmStatic fun <T : Any> of(vararg items: T): Set<T> = ImmutableSet.copyOf(items)

  @JvmStatic fun <T : Any> fromArray(vararg items: T): Set<T> = of(*items)
}
