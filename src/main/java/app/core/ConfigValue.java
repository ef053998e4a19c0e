package app.core;

/** A config value identified by its numeric key. */
public final class ConfigValue {
  public final int key;

  public ConfigValue(int key) {
    this.key = key;
  }
}
