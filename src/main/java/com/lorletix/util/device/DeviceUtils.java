/*
 * Reads the device's Android ID from secure settings and pads it with '0' characters to at least
 * 16 characters. When the ID cannot be read, the result is 16 zeros. The class also holds string
 * constants naming an OTA package, its service and a reboot action.
 */
package com.lorletix.util.device;

import app.core.CommonUtils;
import app.core.Logger2;
import app.core.ObjectFactory;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.facebook.infer.annotation.Nullsafe;

@TargetApi(Build.VERSION_CODES.O)
@Nullsafe(Nullsafe.Mode.LOCAL)
public class DeviceUtils {

  public static final String TAG = "DeviceUtils";

  /** Returns the Android id, right-padded with '0' to at least 16 characters. */
  public static String getPaddedAndroidId(Context context) {
    String id = null;

    // A SecurityException is logged and swallowed, which leaves id null so the empty-string
    // fallback below takes over.
    try {
      id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (SecurityException e) {
      Logger2.e(TAG, "Unable to retrieve device id", e);
    }

    if (id == null) {
      id = "";
    }

    final int idLength = id.length();
    final int desiredLength = 16;
    // A shorter id gets 16 minus its length zeros, so a 13-character id gets 3. An id of 16 or
    // more characters is returned unchanged and is not truncated.
    if (idLength < desiredLength) {
      final StringBuilder padding = ObjectFactory.newStringBuilderWithCapacity(desiredLength);
      for (int i = idLength; i < desiredLength; i++) {
        padding.append('0');
      }
      id = CommonUtils.appendPadding(id, padding);
    }

    return id;
  }

  public static final String NUX_OTA_PACKAGE = "com.lorletix.nux.ota";
  public static final String NUX_OTA_SERVICE = "com.lorletix.nux.ota.NuxOtaIntentService";
  public static final String NUX_OTA_ACTION_REBOOT = "nux.ota.REBOOT";
}
