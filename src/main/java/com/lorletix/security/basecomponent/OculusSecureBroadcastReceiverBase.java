package com.lorletix.security.basecomponent;

import core.ActionReceiver;
import core.DebugReporter;
import core.SecureBroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import javax.annotation.Nullable;

/**
 * Common base for the Oculus secure broadcast receivers.
 */
public abstract class OculusSecureBroadcastReceiverBase extends SecureBroadcastReceiver {

  public ActionReceiver mActionReceiver;

  /**
   * May be null, so check it before registering or matching intents.
   */
  @Nullable public IntentFilter mIntentFilter;

  public DebugReporter mReporter;

  /** Hands a broadcast that matches {@link #mIntentFilter} (if set) to {@link #mActionReceiver}. */
  @Override
  public void onSecureReceive(Context context, Intent intent) {
    IntentFilter filter = mIntentFilter;
    if (filter != null && filter.match(context.getContentResolver(), intent, false, "") < 0) {
      return;
    }
    if (mActionReceiver != null) {
      mActionReceiver.onReceive(context, intent, this);
    }
  }
}
