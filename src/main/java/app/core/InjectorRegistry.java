/*
 * Resolves the injector registry for a context from a process-wide weak cache whose entries come
 * from InjectorFactory. get looks up the context's weak reference under the cache lock. When the
 * entry is missing or its referent was collected, it creates a new injector and stores it, so a
 * context keeps one injector while that injector stays reachable.
 */
package app.core;

import android.content.Context;

import com.facebook.proguard.annotations.DoNotStrip;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class InjectorRegistry extends HasInjector implements Injector {
  public static final ContextCache<Context, ContextInjector> contextInjectors;
  static {
    InjectorFactory factory = new InjectorFactory();
    contextInjectors = new ContextCache<>(factory);
  }

  /**
   * Does nothing itself. Calling it forces the static initializer that builds contextInjectors.
   */
  public static void initialize(){}

  @DoNotStrip
  public static InjectorRegistry get(Context context) {
    WeakCache cache = InjectorRegistry.contextInjectors;
    WeakHashMap caches = cache.references;

    Object contextInjector;
    synchronized (cache) {
      WeakReference weakReference = (WeakReference) caches.get(context);
      if (weakReference == null || (contextInjector = weakReference.get()) == null) {
        contextInjector = cache.factory.create(context);
        caches.put(context, new WeakReference<>(contextInjector));
      }
    }
    return (InjectorRegistry) contextInjector;
  }
}
