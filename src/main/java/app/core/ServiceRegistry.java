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

  /** Binding ids of the registered services by type; no binding here provides one. */
  private static final Map<Class, Integer> BINDING_IDS = new HashMap<>();

  /** The binding id registered for cls, else fallback. */
  public static Integer find(Class cls, Integer fallback) {
    Integer id = BINDING_IDS.get(cls);
    return id != null ? id : fallback;
  }
}
