/*
 * Each public method picks one Android priority and hands off to println, which checks the shared
 * level, formats and writes. The level is one volatile field for the whole process, so a
 * setLogLevel call on any thread takes effect for all callers.
 */
package app.core;

import android.util.Log;

import com.facebook.infer.annotation.Nullsafe;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The app's logger over android.util.Log. Messages with arguments are formatted with
 * String.format; a message below the level set by setLogLevel is dropped unformatted.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class Logger2 {
  /**
   * Starts at VERBOSE, the lowest priority, so nothing is dropped until setLogLevel raises it;
   * with WARN set, DEBUG and INFO calls return at once.
   */
  private static volatile int sLevel = Log.VERBOSE;

  public static void setLogLevel(int level) {
    sLevel = level;
  }

  private static void println(int priority, String tag, @Nullable Throwable t, String fmt, Object... args) {
    if (priority < sLevel) {
      return;
    }
    // Without arguments the text is used as is, so a stray percent sign cannot make String.format
    // throw; the US locale keeps number output independent of device settings.
    String msg = args.length == 0 ? fmt : String.format(Locale.US, fmt, args);
    // A throwable's stack trace follows the message after a newline, inside the same log entry.
    Log.println(priority, tag, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
  }

  public static void logVerboseFormatted(String tag, String fmt, Object... args) {
    println(Log.VERBOSE, tag, null, fmt, args);
  }

  public static void d(String tag, String fmt, Object... args) {
    println(Log.DEBUG, tag, null, fmt, args);
  }

  /**
   * Passes no arguments, so the message is never formatted.
   */
  public static void log(String tag, String msg, Throwable t) {
    println(Log.DEBUG, tag, t, msg);
  }

  public static void i(String tag, String fmt, Object... args) {
    println(Log.INFO, tag, null, fmt, args);
  }

  public static void logFormatted(String tag, String fmt, Throwable t, Object... args) {
    println(Log.INFO, tag, t, fmt, args);
  }

  public static void w(String tag, String fmt, Object... args) {
    println(Log.WARN, tag, null, fmt, args);
  }

  public static void logWarnFormattedWithCause(String tag, String fmt, Throwable t, Object... args) {
    println(Log.WARN, tag, t, fmt, args);
  }

  public static void e(String tag, String msg, Throwable t) {
    println(Log.ERROR, tag, t, msg);
  }

  public static void errorf(String tag, Throwable t, String fmt, Object... args) {
    println(Log.ERROR, tag, t, fmt, args);
  }

  public static void logErrorFormat(String tag, String fmt, Object... args) {
    println(Log.ERROR, tag, null, fmt, args);
  }
}
