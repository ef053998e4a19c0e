/*
 * Supplies the application's active NetworkInfo, or null, by resolving the connectivity-manager
 * binding through the injector and asking it for the active network. The binding's module decides
 * the wrapper. A scoped module is loaded now and wrapped with a context scope key. An unscoped one
 * gets a LazyContextProvider. A moduleId of -1 yields an optional over a null provider.
 */
package app.core;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public final class NetworkInfoProvider extends NullableLazy {
    public NetworkInfoProvider() {
        super(0);
    }

    @Override
    @Nullable
    public final Object getOrNull() {
        Application application = AppContext.get();
        int bindingId = FeatureFlags.CONNECTIVITY_MANAGER;
        InjectorRegistry registry = InjectorRegistry.get(application);
        LazyContextProvider provider = null;
        ModuleInfo moduleInfo = (ModuleInfo) BindingLoader.load(bindingId, registry, null);
        Integer moduleKey = moduleInfo.moduleId;
        int moduleId = moduleKey;
        ProviderOptional optional;
        resolve: {
            if (moduleId != -1) {
                if (moduleInfo.scoped) {
                    ConcurrentHashMap<Integer, Integer> interned = IntegerInterner.interned;
                    interned.putIfAbsent(moduleKey, moduleKey);
                    Integer lockId = interned.get(moduleKey);
                    // The interned id serves as both the key and the cache key of the scope key.
                    ContextScopeKey scopeKey = new ContextScopeKey(application, lockId, lockId);
                    NullableLazy lazy = (NullableLazy) BindingLoader.load(moduleId, registry, application);
                    optional = new ContextScopedOptional<>(lazy, scopeKey);
                    break resolve;
                }
                provider = new LazyContextProvider<>(application, moduleId);
            }
            optional = new ProviderOptional<>(provider);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) optional.orNull();
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // Any exception from getActiveNetworkInfo is swallowed and reported as null network
            // info.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception unused) {
            }
        }
        return networkInfo;
    }
}
