package app.core;

/** The config bindings' module object. */
public final class ConfigModule extends BaseModule {
  public ConfigModule() {
    super(0);
  }
}
