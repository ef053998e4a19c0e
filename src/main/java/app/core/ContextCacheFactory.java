package app.core;

import android.content.Context;

/** Makes a context's injector, sharing the cache's application injector. */
public final class ContextCacheFactory implements Factory<Context, ContextInjector> {
  public final ContextScopeCache cache;

  public ContextCacheFactory(ContextScopeCache cache) {
    this.cache = cache;
  }

  @Override
  public ContextInjector create(Context context) {
    return new ContextInjector(context, cache.registry.getApplicationInjector());
  }
}
