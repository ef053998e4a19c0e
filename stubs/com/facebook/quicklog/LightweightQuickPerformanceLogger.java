// Stand-in for the maker's performance-marker logger; the device-config client may run without one.
package com.facebook.quicklog;

public interface LightweightQuickPerformanceLogger {
  void markerStart(int markerId);

  void markerPoint(int markerId, String name);

  void markerAnnotate(int markerId, String key, String value);

  void markerAnnotate(int markerId, String key, String[] values);

  void markerEnd(int markerId, short actionId);
}
