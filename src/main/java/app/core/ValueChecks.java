package app.core;

import com.google.common.collect.ImmutableMap;

/** Guava's entry checks and map factory are package-private; these are the public equivalents. */
public final class ValueChecks {
  private ValueChecks() {}

  public static void checkEntryNotNull(Object key, Object value) {
    if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }

  /** A map of the first {@code size} pairs of alternating keys and values. */
  public static ImmutableMap<String, Object> mapOf(Object[] keysAndValues, int size) {
    ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
    for (int i = 0; i < size; i++) {
      builder.put((String) keysAndValues[2 * i], keysAndValues[2 * i + 1]);
    }
    return builder.buildOrThrow();
  }
}
