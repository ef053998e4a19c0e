/*
 * Serves one context's injections: it returns the shared application injector, acts as its own
 * child, and keeps each thread's scope stack apart, which callers can copy out and put back.
 */
package app.core;

import android.content.Context;

/** The injector of one context; its scope stack is kept per thread. */
public final class ContextInjector extends InjectorRegistry implements InjectorContext {
  private final ApplicationInjector applicationInjector;
  /**
   * Each thread starts with its own empty stack.
   */
  private final ThreadLocal<ScopeStack> scopeStack = ThreadLocal.withInitial(ScopeStack::new);

  public ContextInjector(Context context, ApplicationInjector applicationInjector) {
    this.applicationInjector = applicationInjector;
    this.injector = this;
  }

  @Override
  public ApplicationInjector getApplicationInjector() {
    return applicationInjector;
  }

  @Override
  public Injector createChildInjector() {
    return this;
  }

  @Override
  public ScopeStack getScopeStack() {
    return scopeStack.get();
  }

  @Override
  public ScopeStack saveScopeStack() {
    // A copy, so later pushes and pops on the live stack leave the saved state unchanged.
    ScopeStack copy = new ScopeStack();
    copy.scopes.addAll(getScopeStack().scopes);
    return copy;
  }

  @Override
  public void restoreScopeStack(ScopeStack saved) {
    ScopeStack stack = getScopeStack();
    stack.scopes.clear();
    stack.scopes.addAll(saved.scopes);
  }
}
