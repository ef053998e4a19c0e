package app.core;

import android.app.Application;

import com.facebook.infer.annotation.Nullsafe;

/**
 * Holds the process's Application, set once in Application.onCreate (or by a content provider
 * that starts first), for code that has no Context of its own.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class AppContext {
  public static volatile Application application;

  public static Application get() {
    return application;
  }

  public static void set(Application app) {
    application = app;
  }
}
