package app.core;

/** The auth bindings' module object. */
public final class AuthModule extends BaseModule {
  public AuthModule() {
    super(0);
  }
}
