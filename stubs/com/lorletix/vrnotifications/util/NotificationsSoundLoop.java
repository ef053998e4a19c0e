// Stand-in for the device's VR notification library: whether a notification's sound repeats.
package com.lorletix.vrnotifications.util;

public enum NotificationsSoundLoop {
  NONE,
  LOOP
}
