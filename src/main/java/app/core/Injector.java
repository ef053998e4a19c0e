package app.core;

/** Resolves bindings for one scope: the application's, or a context's. */
public interface Injector {
  ApplicationInjector getApplicationInjector();

  Injector createChildInjector();

  /** The scopes entered on the calling thread, innermost last. */
  ScopeStack getScopeStack();
}
