package app.core;

import java.util.List;

import javax.annotation.Nullable;

/** The scope a binding is being built in on the calling thread. */
public final class InjectionScope {
  /** The innermost scope entered on the application's injector, or null outside any load. */
  @Nullable
  public static Injector current() {
    List<Injector> scopes = InjectorRegistry.get(AppContext.application).getScopeStack().scopes;
    return scopes.isEmpty() ? null : scopes.get(scopes.size() - 1);
  }
}
