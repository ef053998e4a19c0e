package app.core;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** Argument checks and the string building their messages need. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class Checks {
  public static <T> T checkNotNull(@Nullable T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  /** Joins the parts' string forms with nothing between them. */
  public static String concat(Object... parts) {
    StringBuilder sb = new StringBuilder();
    for (Object part : parts) {
      sb.append(part);
    }
    return sb.toString();
  }

  public static String concatWithSeparator(String first, String second, char separator) {
    return concat(first, separator, second);
  }

  public static IllegalArgumentException newIllegalArgument(String prefix, Object value) {
    return new IllegalArgumentException(concat(prefix, value));
  }
}
