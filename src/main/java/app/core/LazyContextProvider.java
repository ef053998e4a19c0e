/*
 * Lazily resolves one binding for a context and caches the result both in this provider and in the
 * context's shared map from ContextScopeCache. get uses double-checked locking on a volatile
 * value. On a miss it unwraps the context, then takes a per-binding-id lock on an interned Integer
 * before loading. Loading puts the context injector on the scope stack and the Ultralight injector
 * stack, calls BindingLoader.load, and unwinds both in a finally block.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.inject.Ultralight;
import com.facebook.inject.annotations.SkipStaticInjectorParsing;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

@SkipStaticInjectorParsing
public final class LazyContextProvider<T> implements InstanceProvider {

  public final int bindingId;

  /**
   * The context the binding is resolved for.
   */
  public @Nullable Context context;

  /**
   * Volatile so the unsynchronized first null check sees a fully published value. A null result
   * leaves it null, so each later call repeats the lookup.
   */
  public volatile T value;

  public LazyContextProvider(Context context, int bindingId) {
    this.bindingId = bindingId;
    this.context = context;
  }

  @Override
  public final T get() {
    if (value == null) {
      synchronized (this) {
        if (value == null) {
          Context mapped = context;

          // Walk the wrapper chain until a scoped context or the base context is reached.
          for (Context next = mapped;
               !ScopedContext.class.isInstance(next) && next instanceof ContextWrapper;
          ) {
            // For a wrapper around a wrapper around a base context, mapped ends at the base
            // context. If a ScopedContext is met first, that context becomes mapped instead.
            Context unwrapped = ((ContextWrapper) next).getBaseContext();
            // A wrapper whose base context is itself would loop forever, so the walk stops there.
            if (next == unwrapped) {
              break;
            }
            next = mapped = unwrapped;
          }

          Context context = mapped;
          int id = bindingId;

          // Contexts with equal hash codes, or a wrapper and its wrapped object, share this map,
          // so another provider may already have cached the binding.
          ConcurrentHashMap<Integer, Object> contextCache = ContextScopeCache.getContextCache(context);
          Object instance = contextCache.get(id);
          if (instance == null) {
            // per-id locking, will help avoid any race-conditions
            ConcurrentHashMap<Integer, Integer> interned = IntegerInterner.interned;
            Integer intId = id;
            interned.putIfAbsent(intId, intId);
            Integer lockId = interned.get(intId);
            // The interned Integer is the same object for every caller using this id, so loads of
            // this binding are serialized across all context maps. The map is checked again inside
            // the lock.
            synchronized (lockId) {
              instance = contextCache.get(lockId);
              if (instance == null) {
                // We will always use the application injector here
                InjectorContext injectorContext = (InjectorContext) InjectorRegistry.get(context);
                ApplicationInjector applicationInjector =
                    ((HasInjector) injectorContext).injector.getApplicationInjector();
                ContextScopeCache contextScopeCache =
                    (ContextScopeCache) applicationInjector.getInstance(ContextScopeCache.FACTORY, ContextScopeCache.class, applicationInjector);

                ScopeStack scopeStack = injectorContext.getScopeStack();

                WeakCache contextCaches = contextScopeCache.factory;
                WeakHashMap caches = contextCaches.references;

                Object contextInjector;
                // Same weak lookup as InjectorRegistry.get, but on the ContextScopeCache's own
                // cache, whose entries come from its ContextCacheFactory.
                synchronized (contextCaches) {
                  WeakReference weakReference = (WeakReference) caches.get(context);
                  if (weakReference == null || (contextInjector = weakReference.get()) == null) {
                    contextInjector = contextCaches.factory.create(context);
                    caches.put(context, new WeakReference<>(contextInjector));
                  }
                }
                Injector contextScope = (Injector) contextInjector;
                List<Injector> scopeList = scopeStack.scopes;
                scopeList.add(contextScope);

                InjectorContext peekedScope;
                if (scopeList.isEmpty()) {
                  peekedScope = null;
                } else {
                  // The top of the stack is the context scope just added, so that scope becomes
                  // the injector pushed to Ultralight.
                  peekedScope = (InjectorContext) scopeList.get(scopeList.size() - 1);
                }

                Ultralight.pushInjector(peekedScope);

                // The scope stack is saved after the push and restored in finally before the added
                // scope is popped, so the stack stays balanced even when loading throws.
                ScopeStack savedStack = injectorContext.saveScopeStack();
                try {
                  instance = BindingLoader.load(id, ((HasInjector) peekedScope).injector.getApplicationInjector(), context);
                  if (instance != null) {
                    // Null results are not cached, so a later call tries the load again.
                    contextCache.put(lockId, instance);
                  }
                } finally {
                  Ultralight.popInjector();
                  injectorContext.restoreScopeStack(savedStack);
                  scopeStack.pop();
                }
              }
            }
          }

          value = (T) instance;
        }
      }
    }
    return value;
  }
}
