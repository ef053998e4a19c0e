// Stand-in for the maker's crash-report library: the reporter, with the custom data attached to
// every report.
package com.facebook.acra;

import android.util.Log;

import com.facebook.acra.config.SafeDefaultAcraConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ErrorReporter implements Thread.UncaughtExceptionHandler {
  public static final Map<String, String> sCustomData = new ConcurrentHashMap<>();

  public final SafeDefaultAcraConfig mConfig;
  private final Thread.UncaughtExceptionHandler mPrevious;

  ErrorReporter(SafeDefaultAcraConfig config) {
    mConfig = config;
    mPrevious = Thread.getDefaultUncaughtExceptionHandler();
    if (config.shouldReportUncaughtExceptions()) {
      Thread.setDefaultUncaughtExceptionHandler(this);
    }
  }

  public static void putCustomData(String key, String value) {
    sCustomData.put(key, value);
  }

  /** Logs the crash with the custom data, then hands it to the handler that was there before. */
  @Override
  public void uncaughtException(Thread thread, Throwable e) {
    Log.e("ACRA", "Crash for " + mConfig.mReportUrl + " " + sCustomData, e);
    if (mPrevious != null) {
      mPrevious.uncaughtException(thread, e);
    }
  }
}
