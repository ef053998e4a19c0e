package com.lorletix.security.basecomponent;

import core.ActionReceiver;
import core.DebugReporter;
import core.SecureBroadcastReceiver;
import core.StubErrors;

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

  public OculusSecureBroadcastReceiverBase() {
    super();
    // This constructor always throws after super(), so subclasses cannot finish construction
    // through it.
    throw StubErrors.createAndThrow();
  }
}
