/*
 * Thread factory that gives each new thread the name "DeviceConfig-" plus the name passed in, and
 * marks it daemon so it never keeps the process alive by itself.
 */
package com.lorletix.deviceconfigclient;

import java.util.concurrent.ThreadFactory;

/** Names the client's worker threads "DeviceConfig-<purpose>". */
public final class DeviceConfigClientUtil$1 implements ThreadFactory {
  public final String mName;

  public DeviceConfigClientUtil$1(String name) {
    mName = name;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "DeviceConfig-" + mName);
    thread.setDaemon(true);
    return thread;
  }
}
