// Stand-in for the device's lock-screen service: asks the lock screen to show its user switcher.
package com.lorletix.os;

import android.content.Context;
import android.content.Intent;

public class LockscreenManager {
  public static final String ACTION_SHOW_USER_SWITCHER = "com.lorletix.os.vrlockscreen.SHOW_USER_SWITCHER";
  private final Context mContext;

  public LockscreenManager(Context context) {
    mContext = context;
  }

  public void showUserSwitcher() {
    mContext.sendBroadcast(
        new Intent(ACTION_SHOW_USER_SWITCHER).setPackage("com.lorletix.os.vrlockscreen"));
  }
}
