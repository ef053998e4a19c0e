/*
 * Builds a fresh parcelable from a user object by copying its fields one by one, with no checks on
 * their values. The result is a new object, and the source user is not changed.
 */
package com.lorletix.userserver.api.user;

import com.lorletix.userserver.managerservice.aidl.OculusUserParcelable;

public final class OculusUserParcelableConverter {
  public static OculusUserParcelable toParcelable(OculusUser oculusUser) {
    OculusUserParcelable oculusUserParcelable = new OculusUserParcelable();
    oculusUserParcelable.userId = oculusUser.mUserId;
    oculusUserParcelable.userName = oculusUser.mUserName;
    oculusUserParcelable.userAlias = oculusUser.mUserAlias;
    oculusUserParcelable.pictureUri = oculusUser.mPictureUri;
    oculusUserParcelable.avatarUri = oculusUser.mAvatarUri;
    oculusUserParcelable.creationTime = oculusUser.mCreationTime;
    oculusUserParcelable.isSuspended = oculusUser.mIsSuspended;
    oculusUserParcelable.newUserFlowId = oculusUser.mNewUserFlowId;
    oculusUserParcelable.isGuestUser = oculusUser.mIsGuestUser;
    // A null code becomes the empty string, so the parcelable's code is never null. Every other
    // field is copied unchanged.
    oculusUserParcelable.code = oculusUser.mCode == null ? "" : oculusUser.mCode;
    oculusUserParcelable.isDeviceOwnerUser = oculusUser.mIsDeviceOwnerUser;
    return oculusUserParcelable;
  }
}
