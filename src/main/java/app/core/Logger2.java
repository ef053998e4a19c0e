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
  private static volatile int sLevel = Log.VERBOSE;

  public static void setLogLevel(int level) {
    sLevel = level;
  }

  private static void println(int priority, String tag, @Nullable Throwable t, String fmt, Object... args) {
    if (priority < sLevel) {
      return;
    }
    String msg = args.length == 0 ? fmt : String.format(Locale.US, fmt, args);
    Log.println(priority, tag, t == null ? msg : msg + '\n' + Log.getStackTraceString(t));
  }

  public static void logVerboseFormatted(String tag, String fmt, Object... args) {
    println(Log.VERBOSE, tag, null, fmt, args);
  }

  public static void d(String tag, String fmt, Object... args) {
    println(Log.DEBUG, tag, null, fmt, args);
  }

  public static void debug(String tag, String msg) {
    d(tag, msg);
  }

  public static void debugf(String tag, String fmt, Object... args) {
    d(tag, fmt, args);
  }

  public static void logDebug(String tag, String fmt, Object... args) {
    d(tag, fmt, args);
  }

  public static void logDebugFormat(String tag, String fmt, Object... args) {
    d(tag, fmt, args);
  }

  public static void logDebugFormatted(String tag, String fmt, Object... args) {
    d(tag, fmt, args);
  }

  public static void logf(String tag, String fmt, Object... args) {
    d(tag, fmt, args);
  }

  public static void log(String tag, String msg) {
    d(tag, msg);
  }

  public static void log(String tag, String msg, Throwable t) {
    println(Log.DEBUG, tag, t, msg);
  }

  public static void i(String tag, String fmt, Object... args) {
    println(Log.INFO, tag, null, fmt, args);
  }

  public static void info(String tag, String msg) {
    i(tag, msg);
  }

  public static void logInfo(String tag, String msg) {
    i(tag, msg);
  }

  public static void logMessage(String tag, String msg) {
    i(tag, msg);
  }

  public static void logInfoFormatted(String tag, String fmt, Object... args) {
    i(tag, fmt, args);
  }

  public static void logFormat(String tag, String fmt, Object... args) {
    i(tag, fmt, args);
  }

  public static void logFormatArgs(String tag, String fmt, Object... args) {
    i(tag, fmt, args);
  }

  public static void logFormatted(String tag, String fmt, Throwable t, Object... args) {
    println(Log.INFO, tag, t, fmt, args);
  }

  public static void w(String tag, String fmt, Object... args) {
    println(Log.WARN, tag, null, fmt, args);
  }

  public static void warn(String tag, String msg) {
    w(tag, msg);
  }

  public static void warn(String tag, Throwable t, String msg) {
    println(Log.WARN, tag, t, msg);
  }

  public static void warnf(String tag, String fmt, Object... args) {
    w(tag, fmt, args);
  }

  public static void logWarn(String tag, String msg) {
    w(tag, msg);
  }

  public static void logWarning(String tag, String msg) {
    w(tag, msg);
  }

  public static void logWarningFormat(String tag, String fmt, Object... args) {
    w(tag, fmt, args);
  }

  public static void logWarnFormatted(String tag, String fmt, Object... args) {
    w(tag, fmt, args);
  }

  public static void logWarnWithCause(String tag, String msg, Throwable t) {
    println(Log.WARN, tag, t, msg);
  }

  public static void logWarnFormattedWithCause(String tag, String fmt, Throwable t, Object... args) {
    println(Log.WARN, tag, t, fmt, args);
  }

  public static void e(String tag, String msg, Throwable t) {
    println(Log.ERROR, tag, t, msg);
  }

  public static void error(String tag, String msg) {
    println(Log.ERROR, tag, null, msg);
  }

  public static void error(String tag, String msg, Throwable t) {
    e(tag, msg, t);
  }

  public static void error(String tag, Throwable t, String msg) {
    e(tag, msg, t);
  }

  public static void errorf(String tag, Throwable t, String fmt, Object... args) {
    println(Log.ERROR, tag, t, fmt, args);
  }

  public static void errorWithException(String tag, String msg, Throwable t) {
    e(tag, msg, t);
  }

  public static void logError(String tag, String msg, Throwable t) {
    e(tag, msg, t);
  }

  public static void logError(String tag, Throwable t, String msg) {
    e(tag, msg, t);
  }

  public static void logErrorFormat(String tag, String fmt, Object... args) {
    println(Log.ERROR, tag, null, fmt, args);
  }

  public static void logErrorWithCause(String tag, Throwable t, String msg) {
    e(tag, msg, t);
  }

  public static void logErrorWithThrowable(String tag, Throwable t, String msg) {
    e(tag, msg, t);
  }

  public static void logException(String tag, Throwable t, String msg) {
    e(tag, msg, t);
  }

  public static void logThrowable(String tag, String msg, Throwable t) {
    e(tag, msg, t);
  }
}
