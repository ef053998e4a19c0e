package app.core;

/** An injector whose scope stack can be saved and put back around a load. */
public interface InjectorContext extends Injector {
  ScopeStack saveScopeStack();

  void restoreScopeStack(ScopeStack saved);
}
