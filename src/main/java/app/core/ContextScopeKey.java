/*
 * Pairs an id key with the context it belongs to and a separate cache key. NetworkInfoProvider
 * passes the same interned id as both keys.
 */
package app.core;

import android.content.Context;

public final class ContextScopeKey extends IdKey {
    public final Context context;

    public final Integer cacheKey;

    public ContextScopeKey(Context context, Integer key, Integer cacheKey) {
        super(key);
        this.context = context;
        this.cacheKey = cacheKey;
    }
}
