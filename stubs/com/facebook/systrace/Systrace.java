// Stand-in for the maker's tracing library: hands sections on to android.os.Trace.
package com.facebook.systrace;

import android.os.Trace;

public final class Systrace {
  /** Mask of the tags whose sections are handed on; all of them here. */
  public static final long A02 = -1L;

  private Systrace() {}

  public static void beginSection(long tag, String name) {
    if ((tag & A02) != 0) {
      Trace.beginSection(name);
    }
  }

  public static void endSection(long tag) {
    if ((tag & A02) != 0) {
      Trace.endSection();
    }
  }
}
