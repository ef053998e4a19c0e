package app.core;

/** Marks the application scope on a scope stack while an application binding loads. */
public final class ScopeListener implements Injector {
  public final InjectorRegistry registry;

  public ScopeListener(ScopedInjectors owner, InjectorRegistry registry) {
    this.registry = registry;
  }

  @Override
  public ApplicationInjector getApplicationInjector() {
    return registry.getApplicationInjector();
  }

  @Override
  public Injector createChildInjector() {
    return registry.createChildInjector();
  }

  @Override
  public ScopeStack getScopeStack() {
    return registry.getScopeStack();
  }
}
