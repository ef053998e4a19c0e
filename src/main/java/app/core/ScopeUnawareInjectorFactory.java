package app.core;

import com.facebook.inject.ScopeUnawareInjector;

/** Makes the process's ScopedInjectors over the application's injector. */
public final class ScopeUnawareInjectorFactory implements Factory<ScopeUnawareInjector, Object> {
  @Override
  public Object create(ScopeUnawareInjector injector) {
    return new ScopedInjectors(InjectorRegistry.get(AppContext.application));
  }
}
