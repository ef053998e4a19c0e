// Stand-in for the maker's Ultralight DI entry point: resolves binding ids through the app's injector.
package com.facebook.inject;

import app.core.AppContext;
import app.core.BindingLoader;
import app.core.Injector;
import app.core.InjectorRegistry;
import app.core.ModuleInfo;
import app.core.NullableLazy;
import app.core.ScopedInjectors;

import com.google.common.base.Optional;

import java.util.ArrayDeque;
import java.util.Set;

public final class Ultralight {
  private static final ThreadLocal<ArrayDeque<Injector>> STACK =
      ThreadLocal.withInitial(ArrayDeque::new);

  public static void pushInjector(Injector injector) {
    STACK.get().push(injector);
  }

  public static void popInjector() {
    STACK.get().pop();
  }

  /** The injector this thread pushed last, else the application's. */
  public static Injector currentInjector() {
    Injector top = STACK.get().peek();
    return top != null ? top : InjectorRegistry.get(AppContext.application);
  }

  /** The one lookup: each id's object is made once per process and kept. */
  @SuppressWarnings("unchecked")
  public static <T> T get(int id) {
    return (T) ScopedInjectors.getOrCreateInstance(currentInjector(), id);
  }

  public static <T> T A01(int id) {
    return get(id);
  }

  /** An optional binding: its descriptor names the lazy provider, or none. */
  public static Optional A00(int id) {
    ModuleInfo info = (ModuleInfo) BindingLoader.load(id, currentInjector(), null);
    if (info.moduleId == -1) {
      return Optional.absent();
    }
    NullableLazy<?> lazy = get(info.moduleId);
    return Optional.fromNullable(lazy.getOrNull());
  }

  public static Set A02(int id, Injector injector, Object unused1, Object unused2) {
    return get(id);
  }
}
