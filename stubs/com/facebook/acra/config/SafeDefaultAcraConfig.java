// Stand-in for the maker's crash-report library: the report configuration.
package com.facebook.acra.config;

import android.content.Context;

import javax.annotation.Nullable;

public class SafeDefaultAcraConfig {
  public final String mReportUrl;

  public SafeDefaultAcraConfig(Context context, String reportUrl, boolean a, boolean b, boolean c,
      @Nullable String extra, int flags) {
    mReportUrl = reportUrl;
  }

  public boolean shouldReportUncaughtExceptions() {
    return true;
  }
}
