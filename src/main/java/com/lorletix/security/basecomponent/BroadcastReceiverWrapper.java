/*
 * Abstract ActionReceiver holding a public receiver field that starts null.
 */
package com.lorletix.security.basecomponent;

import core.ActionReceiver;

public abstract class BroadcastReceiverWrapper implements ActionReceiver {
  public OculusSecureBroadcastReceiverBase receiver;
}
