// Stand-in for the maker's crash-report library: entry point that sets up the reporter.
package com.facebook.acra;

import com.facebook.acra.config.SafeDefaultAcraConfig;

public final class ACRA {
  private ACRA() {}

  /** Builds the reporter on the given config; uncaught exceptions reach it if the config asks. */
  public static ErrorReporter init(SafeDefaultAcraConfig config) {
    return new ErrorReporter(config);
  }
}
