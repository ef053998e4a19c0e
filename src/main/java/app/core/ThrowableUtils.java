package app.core;

import com.facebook.infer.annotation.Nullsafe;

/** Keeps a cleanup failure attached to the failure that is being rethrown. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ThrowableUtils {
  public static void addSuppressed(Throwable primary, Throwable suppressed) {
    primary.addSuppressed(suppressed);
  }
}
