/*
 * Keeps per-context instance maps keyed by an interned Integer taken from a context's hash code,
 * and holds a per-instance cache of context injectors used when resolving context-scoped bindings.
 * getContextCache is the shared lookup. It unwraps a WrappedContext, interns its hash, and returns
 * the map for that id, creating the map under a lock on CONTEXT_CACHES. preload loads a binding's
 * module info and, for a scoped module whose id is not -1, loads that module for the given
 * context.
 */
package app.core;

import android.content.Context;

import com.facebook.inject.ScopeUnawareInjector;
import com.facebook.inject.annotations.SkipStaticInjectorParsing;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

@SkipStaticInjectorParsing
public final class ContextScopeCache {
  /**
   * Shared by all instances. Access goes through getContextCache, which synchronizes on this map
   * because a WeakHashMap is not thread-safe.
   */
  public static final WeakHashMap<Integer, ConcurrentHashMap<Integer, Object>> CONTEXT_CACHES = new WeakHashMap<Integer, ConcurrentHashMap<Integer, Object>>();
  public static final Factory<ScopeUnawareInjector, Object> FACTORY = new ContextInjectorFactory();

  public final InjectorRegistry registry;
  public final ContextCache<Context, ContextInjector> factory;

  public ContextScopeCache(InjectorRegistry registry) {
    ContextCacheFactory factory = new ContextCacheFactory(this);
    // Context injectors are created lazily, one per context, by a factory that holds a reference
    // back to this cache.
    this.factory = new ContextCache<>(factory);
    this.registry = registry;
  }

  /**
   * A WrappedContext maps to its wrapped object, so wrapper and wrapped share one map. Contexts
   * with equal hashCode share one too. The map is read and created under the caches lock.
   */
  public static ConcurrentHashMap<Integer, Object> getContextCache(Context context) {
    Object c = context instanceof WrappedContext ? ((WrappedContext) context).wrapped : context;
    Integer cacheId = c.hashCode();
    ConcurrentHashMap<Integer, Integer> interned = IntegerInterner.interned;
    interned.putIfAbsent(cacheId, cacheId);
    // Swaps in the canonical Integer for this hash, so every caller for the same context uses the
    // same key object in the weak map.
    cacheId = interned.get(cacheId);
    WeakHashMap<Integer, ConcurrentHashMap<Integer, Object>> caches = CONTEXT_CACHES;
    ConcurrentHashMap<Integer, Object> contextCaches;
    synchronized (caches) {
      ConcurrentHashMap<Integer, Object> map = caches.get(cacheId);
      if (map == null) {
        map = new ConcurrentHashMap<>();
        caches.put(cacheId, map);
      }
      contextCaches = map;
    }
    return contextCaches;
  }

  public static void preload(Context context, int bindingId) {
    InjectorRegistry registry = InjectorRegistry.get(context);
    ModuleInfo moduleInfo = (ModuleInfo) BindingLoader.load(bindingId, registry, null);
    Integer moduleKey = moduleInfo.moduleId;
    int moduleId = moduleKey;
    // A moduleId of -1, or an unscoped module, skips the second load entirely.
    if (moduleId != -1 && moduleInfo.scoped) {
      ConcurrentHashMap<Integer, Integer> interned = IntegerInterner.interned;
      interned.putIfAbsent(moduleKey, moduleKey);
      interned.get(moduleKey);
      BindingLoader.load(moduleId, registry, context);
    }
  }
}
