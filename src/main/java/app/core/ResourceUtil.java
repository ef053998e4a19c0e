package app.core;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** Value checks of the device-config client's fetch. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class ResourceUtil {
  /** A missing number text fails the same way as one that does not parse. */
  public static void validate(@Nullable String numberText) {
    if (numberText == null) {
      throw new NumberFormatException("null");
    }
  }
}
