package app.core;

import android.app.Application;

import com.facebook.inject.ScopeUnawareInjector;

import java.util.concurrent.ConcurrentHashMap;

/** The application-wide injector: keeps one helper object per class for the process. */
public final class ApplicationInjector implements Injector, ScopeUnawareInjector {
  static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();
  public final Application application;

  public ApplicationInjector(Application application) {
    this.application = application;
  }

  /** The object kept for cls, made by factory on the first request. */
  public Object getInstance(
      Factory<ScopeUnawareInjector, Object> factory, Class<?> cls, ScopeUnawareInjector injector) {
    return INSTANCES.computeIfAbsent(cls, c -> factory.create(injector));
  }

  @Override
  public ApplicationInjector getApplicationInjector() {
    return this;
  }

  @Override
  public Injector createChildInjector() {
    return InjectorRegistry.get(application);
  }

  @Override
  public ScopeStack getScopeStack() {
    return InjectorRegistry.get(application).getScopeStack();
  }
}
