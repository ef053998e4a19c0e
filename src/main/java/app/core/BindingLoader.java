package app.core;

/** Builds the object for a binding id; every lookup and cache loads through here. */
public final class BindingLoader {
  public static Object load(int id, Injector injector, Object context) {
    return StaticBindingFactory.provideBinding(id, injector, context);
  }
}
