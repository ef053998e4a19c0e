/*
 * Mutable record of a device account, kept in public fields. Only the picture URI has a getter,
 * and toString shows the id, the name and a guest mark.
 */
package com.lorletix.userserver.api.user;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** An account on the device, tied to its Android user {@link #mUserId}. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OculusUser {
  /**
   * Stays -1 until a user id is assigned.
   */
  public int mUserId = -1;
  @Nullable public String mUserName;
  @Nullable public String mUserAlias;
  @Nullable public String mPictureUri;
  @Nullable public String mAvatarUri;
  public long mCreationTime;
  public boolean mIsSuspended;
  public int mNewUserFlowId;
  public boolean mIsGuestUser;
  @Nullable public String mCode;
  public boolean mIsDeviceOwnerUser;

  @Nullable
  public String getPictureUri() {
    return mPictureUri;
  }

  @Override
  public String toString() {
    // For example, id 10, name "x" and guest set give OculusUser{10:x:guest}; an unset name prints
    // as null.
    return "OculusUser{" + mUserId + ":" + mUserName + (mIsGuestUser ? ":guest" : "") + "}";
  }
}
