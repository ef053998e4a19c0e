package app.core;

import com.facebook.inject.Ultralight;

/** The injector that lookups on the calling thread go through. */
public final class ServiceKeys {
  public static Injector getCurrentInjector() {
    return Ultralight.currentInjector();
  }
}
