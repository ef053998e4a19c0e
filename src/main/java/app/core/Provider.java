package app.core;

import com.lorletix.userserver.managerservice.user.store.OculusUserStore;

/** Gives a binding's object on demand. */
public interface Provider<T> {
  T get();

  /** Reads a provider handed around untyped. */
  @SuppressWarnings("unchecked")
  static <T> T get(Object provider) {
    return ((Provider<T>) provider).get();
  }

  static OculusUserStore getStore(Object provider) {
    return get(provider);
  }
}
