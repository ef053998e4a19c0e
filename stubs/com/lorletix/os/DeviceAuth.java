// Stand-in for the device's OS SDK: the device authentication service client.
package com.lorletix.os;

import android.app.Application;

public class DeviceAuth {
  public DeviceAuth(Application application) {}
}
