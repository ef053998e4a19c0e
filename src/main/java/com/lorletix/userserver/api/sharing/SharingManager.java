/*
 * Abstract base holding a context and a nested checked exception that reports failure through a
 * result code rather than a message.
 */
package com.lorletix.userserver.api.sharing;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(value = Nullsafe.Mode.LOCAL)
public abstract class SharingManager {
  public static final String TAG = "SharingManager";

  public Context mContext;

  public static class SharingManagerException extends Exception {
    public final SharingManagerContract.ResultCode mCode;

    /**
     * The message stays null, so callers read mCode to learn why.
     */
    public SharingManagerException(SharingManagerContract.ResultCode code) {
      this.mCode = code;
    }
  }
}
