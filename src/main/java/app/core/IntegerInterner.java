package app.core;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Canonical Integer instances, also used as per-id locks.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class IntegerInterner {
  /**
   * putIfAbsent followed by get returns one shared Integer per id, so synchronizing on it locks
   * per id.
   */
  public static final ConcurrentHashMap<Integer, Integer> interned =
      new ConcurrentHashMap<Integer, Integer>(500);
}
