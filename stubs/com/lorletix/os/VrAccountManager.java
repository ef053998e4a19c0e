// Stand-in for the device's OS SDK: the VR account service client.
package com.lorletix.os;

import android.app.Application;

public class VrAccountManager {
  public VrAccountManager(Application application) {}
}
