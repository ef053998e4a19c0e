package app.core;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** Values made by factory, held weakly under weakly held keys; callers lock the cache to use it. */
public class WeakCache<K, V> {
  public final WeakHashMap<K, WeakReference<V>> references = new WeakHashMap<>();
  public final Factory<K, V> factory;

  public WeakCache(Factory<K, V> factory) {
    this.factory = factory;
  }
}
