// Stand-in for the maker's mobile-config library: a debug trace of client operations.
package app.core;

import android.util.Log;

public final class MobileConfigDebugLog {
  public static void log(String operation, String paramName, String detail, boolean success) {
    Log.d("MobileConfigDebugLog", operation + " " + paramName + " " + detail + (success ? " ok" : " failed"));
  }
}
