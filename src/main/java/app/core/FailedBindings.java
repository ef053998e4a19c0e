package app.core;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Ids whose load gave null; they are tried again on the next request. */
public final class FailedBindings {
  public static final Set<Integer> failedIds = ConcurrentHashMap.newKeySet();
}
