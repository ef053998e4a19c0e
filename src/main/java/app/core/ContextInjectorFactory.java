package app.core;

import com.facebook.inject.ScopeUnawareInjector;

/** Makes the process's ContextScopeCache over the application's injector. */
public final class ContextInjectorFactory implements Factory<ScopeUnawareInjector, Object> {
  @Override
  public Object create(ScopeUnawareInjector injector) {
    return new ContextScopeCache(InjectorRegistry.get(AppContext.application));
  }
}
