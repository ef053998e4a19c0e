package app.core;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashMap;
import java.util.Map;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ServiceRegistry {
  /**
   * Maps a class to its service instance; expected to hold few entries.
   */
  public final Map<Class, Object> services = new HashMap<>(2);
}
