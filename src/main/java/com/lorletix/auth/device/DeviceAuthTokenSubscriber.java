package com.lorletix.auth.device;

import android.content.Context;

/** Told each time the device token is refreshed. */
public interface DeviceAuthTokenSubscriber {
  void onTokenRefresh(Context context, String accessToken);
}
