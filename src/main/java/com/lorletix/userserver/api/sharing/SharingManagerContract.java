package com.lorletix.userserver.api.sharing;

import com.facebook.infer.annotation.Nullsafe;

/** What the app-sharing calls report back to their callers. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class SharingManagerContract {
  public enum ResultCode {
    NETWORK_ERROR,
    ERROR_UNKNOWN,
  }
}
