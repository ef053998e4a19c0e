package com.lorletix.deviceconfigclient;

import android.content.Context;

import com.lorletix.deviceconfigclient.shared.logging.DeviceConfigTelemetryLogger;

/** Records that this client was picked for a config change-safety test. */
public final class ChangeSafetyTestLogging {
  public static void scheduleTest(
      Context context, DeviceConfigClient.AsyncWorkManager workManager, DeviceConfigClient client) {
    DeviceConfigTelemetryLogger.logMessage(context, "Change safety test scheduled", context.getPackageName());
  }
}
