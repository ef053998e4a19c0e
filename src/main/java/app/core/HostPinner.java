package app.core;

/** The pin sets a host's certificate must match, as configured at a given time. */
public final class HostPinner {
  public final String[][] pinSets;
  public final long configuredAtMillis;

  private HostPinner(String[][] pinSets, long configuredAtMillis) {
    this.pinSets = pinSets;
    this.configuredAtMillis = configuredAtMillis;
  }

  public static HostPinner create(String[][] pinSets, long configuredAtMillis) {
    return new HostPinner(pinSets, configuredAtMillis);
  }
}
