package app.core;

import android.util.Log;

/** Whether verbose device-config logging is on ("setprop log.tag.DeviceConfig VERBOSE"). */
public final class VerboseLogGate {
  public static boolean isEnabled() {
    return Log.isLoggable("DeviceConfig", Log.VERBOSE);
  }
}
