package app.core;

import javax.annotation.Nullable;

/** Checks that a binding is built by the injector, inside a scope, not called directly. */
public final class BindingVerifier {
  public static void verify(@Nullable Object scope, int id) {
    if (scope == null) {
      throw new IllegalStateException("Binding " + id + " requested outside an injection scope");
    }
  }
}
