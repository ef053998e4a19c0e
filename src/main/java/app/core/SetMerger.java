package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/** Joins two sets, keeping the first's elements first. */
public final class SetMerger {
  public static <T> Set<T> merge(Set<? extends T> first, Set<? extends T> second) {
    Set<T> merged = new LinkedHashSet<>(first);
    merged.addAll(second);
    return merged;
  }
}
