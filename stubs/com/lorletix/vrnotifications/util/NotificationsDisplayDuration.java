// Stand-in for the device's VR notification library: how long a toast stays up.
package com.lorletix.vrnotifications.util;

public enum NotificationsDisplayDuration {
  DEFAULT,
  EXTENDED,
  LONG,
  CALLING
}
