package com.lorletix.deviceconfigclient;

import android.content.Context;

/** Keeps what a debugger of this client looks at: its context and memory state. */
public final class DeviceConfigClientDebugHelper {
  public final Context mContext;
  public final ConfigMemoryState mMemoryState;

  public DeviceConfigClientDebugHelper(Context context, ConfigMemoryState memoryState) {
    mContext = context;
    mMemoryState = memoryState;
  }
}
