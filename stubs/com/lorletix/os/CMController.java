// Stand-in for the device's companion-link controller: reports the address of the linked headset.
package com.lorletix.os;

import android.os.RemoteException;

import java.net.InetAddress;

import javax.annotation.Nullable;

public class CMController {
  /** This machine has no companion link, so no headset is ever linked. */
  public @Nullable InetAddress getHeadsetAddress() throws RemoteException {
    return null;
  }
}
