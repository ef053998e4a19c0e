/*
 * Creates and caches process-wide instances by binding id, and applies pending resets to scoped
 * sets before returning them. getOrCreateInstance checks a shared concurrent map, then locks on
 * the interned Integer for the id and checks again. It loads the binding through a child injector
 * while the lifecycle listener sits on the registry's scope stack. Loaded results are cached, and
 * ids that load to null are added to FailedBindings. The ScopedInjectors whose stack is used comes
 * from the application injector, not from the caller.
 */
package app.core;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;
import com.facebook.inject.ScopeUnawareInjector;
import com.facebook.inject.Ultralight;
import com.facebook.inject.annotations.SkipStaticInjectorParsing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Nullsafe(Nullsafe.Mode.LOCAL)
@SkipStaticInjectorParsing
public final class ScopedInjectors {
    public static final ConcurrentHashMap<Integer, Object> instances = new ConcurrentHashMap<Integer, Object>();
    public static final SetFactory emptySetSupplier = CommonUtils::newSet;
    public static final Factory<ScopeUnawareInjector, Object> scopeUnawareFactory = new ScopeUnawareInjectorFactory();
    public final Context context;
    public final ScopeListener lifecycleListener;
    public final InjectorRegistry registry;

    public ScopedInjectors(InjectorRegistry registry) {
        this.registry = registry;
        this.context = AppContext.get();
        this.lifecycleListener = new ScopeListener(this, registry);
    }

    public static Object getOrCreateInstance(Injector injector, int id) {
        // Lock-free fast path: a cached instance is returned without touching the interned locks.
        Object instance = instances.get(id);
        if (instance == null) {
            ConcurrentHashMap<Integer, Integer> interned = IntegerInterner.interned;
            Integer intId = id;
            interned.putIfAbsent(intId, intId);
            Integer lockId = interned.get(intId);
            // Interning gives one lock object per id value, so concurrent calls for the same id
            // load it once and the rest read the cached result.
            synchronized (lockId) {
                instance = instances.get(lockId);
                if (instance == null) {
                    ApplicationInjector appInjector = injector.getApplicationInjector();
                    ScopedInjectors scopedInjectors = (ScopedInjectors) appInjector.getInstance(scopeUnawareFactory, ScopedInjectors.class, appInjector);
                    ScopeStack scopeStack = scopedInjectors.registry.getScopeStack();
                    ScopeListener lifecycleListener = scopedInjectors.lifecycleListener;
                    // Pushed before loading and popped in finally, so the listener is on the stack
                    // only while this binding loads.
                    scopeStack.scopes.add(lifecycleListener);

                    Injector childInjector = injector.createChildInjector();
                    Ultralight.pushInjector(childInjector);

                    try {
                        instance = BindingLoader.load(id, childInjector.getApplicationInjector(), AppContext.get());
                        if (instance != null) {
                            instances.put(lockId, instance);
                        } else {
                            // A null load is not cached. The id is recorded in FailedBindings, and
                            // a later call loads it again.
                            FailedBindings.failedIds.add(intId);
                        }
                    } finally {
                        Ultralight.popInjector();
                        scopeStack.pop();
                    }
                }

                return instance;
            }
        }

        return instance;
    }

    /**
     * For a ScopedSet with a reset pending, this swaps in the empty-set supplier and clears the
     * flag under the set's lock, so the reset is applied once. Other sets are returned unchanged.
     */
    public static <T> Set<T> getSet(int id) {
        Set<T> set = (Set<T>) CommonUtils.newSet(id);
        if (set instanceof ScopedSet) {
            ScopedSet scopedSet = (ScopedSet) set;
            synchronized (scopedSet) {
                if (scopedSet.resetPending) {
                    scopedSet.factory = emptySetSupplier;
                    scopedSet.resetPending = false;
                }
            }
        }
        return set;
    }
}
