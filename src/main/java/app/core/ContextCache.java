package app.core;

/** A weak cache keyed by context. */
public final class ContextCache<K, V> extends WeakCache<K, V> {
  public ContextCache(Factory factory) {
    super(factory);
  }
}
