package core;

import android.content.Context;

import app.core.InjectorRegistry;

/** Starts a context's injection scope once the app has initialized. */
public final class ContextHelper {
  private static volatile InjectorRegistry sStarted;

  /**
   * Holds the context's injector for the process's lifetime, so the weak injector cache never
   * drops it, or the scope state it keeps, while the app runs.
   */
  public static void start(Context context) {
    sStarted = InjectorRegistry.get(context);
  }
}
