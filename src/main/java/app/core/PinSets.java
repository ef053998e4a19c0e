package app.core;

/** Certificate pins (SHA-256 of the public key, base64) for the graph hosts. */
public final class PinSets {
  public static final String[] DEFAULT_PINS = {};
  public static final String[] DEBUG_PINS = {};
}
