/*
 * Shared crash-reporting setup built on ACRA. initAcra creates an ACRA reporter from a
 * SafeDefaultAcraConfig. It reports uncaught exceptions only for debug compiles, then tags every
 * report with the app name and app id. The class also keeps a deprecated static instance slot and
 * an ErrorReporterDelegate field. EmployeeProvider is an abstract TriState supplier that carries a
 * Boolean supplier.
 */
package com.lorletix.errorreporting;

import app.core.ErrorReporterDelegate;
import com.google.common.base.Supplier;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.acra.ACRA;
import com.facebook.acra.config.SafeDefaultAcraConfig;
import com.facebook.common.util.TriState;
import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.errorreporting.interfaces.IErrorReporter;

import javax.annotation.Nullable;

@SuppressLint("NonLiteralLogTagArgument")
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class ErrorReporter implements IErrorReporter {
  public static final String CRASH_ENDPOINT = "https://www.platform.example/mobile/"
      + "generic_android_crash_logs";

  public static final boolean DEFAULT_FAIL_HARDER = false;

  public static final int DEFAULT_HORIZON_SAMPLE_RATE = 1;

  /**
   * Starts null, and nothing in this class assigns it, so readers must handle null.
   */
  @Deprecated
  @Nullable
  public static ErrorReporter sErrorReporter = null;

  public ErrorReporterDelegate mErrorReporter;

  /**
   * Both branches pass identical constructor arguments. They differ only in the anonymous
   * subclass, which overrides shouldReportUncaughtExceptions to return false. reportUrl and
   * extraValue pass straight into the config.
   */
  @SuppressLint("AvoidSubClassing")
  public static com.facebook.acra.ErrorReporter initAcra(
      final Context context,
      final String fbAppId,
      final String appName,
      final String reportUrl,
      final boolean debugCompile,
      final @Nullable String extraValue) {
    // Without debugCompile, uncaught exceptions are not reported.
    com.facebook.acra.ErrorReporter reporter = ACRA.init(
        debugCompile
          ? new SafeDefaultAcraConfig(context, reportUrl, false, false, false, extraValue, 0) {}
          : new SafeDefaultAcraConfig(context, reportUrl, false, false, false, extraValue, 0) {
            @Override
            public final boolean shouldReportUncaughtExceptions() {
                return false;
            }
          });
    // These are static calls, so the tags apply process-wide rather than to the returned instance
    // alone. Both are set after ACRA.init returns.
    com.facebook.acra.ErrorReporter.putCustomData("app", appName);
    com.facebook.acra.ErrorReporter.putCustomData("fb_app_id", fbAppId);
    return reporter;
  }

  /**
   * Declares no get(), so a subclass must supply the TriState result and may consult
   * mIsTrustedUserProvider.
   */
  public static abstract class EmployeeProvider implements Supplier<TriState> {
    public Supplier<Boolean> mIsTrustedUserProvider;
  }
}
