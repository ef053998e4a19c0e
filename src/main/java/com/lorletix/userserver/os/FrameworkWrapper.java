package com.lorletix.userserver.os;

import android.app.ActivityManager;
import android.content.pm.UserInfo;
import android.graphics.Bitmap;
import android.os.UserHandle;
import android.os.UserManager;

import app.core.AppContext;

import com.facebook.infer.annotation.Nullsafe;
import com.lorletix.userserver.managerservice.osjavautil.OsUtil;

import javax.annotation.Nullable;

/** The framework's user calls (hidden and system APIs) in one place. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public final class FrameworkWrapper {
  public static final UserHandle SYSTEM = UserHandle.SYSTEM;

  private static UserManager userManager() {
    return AppContext.get().getSystemService(UserManager.class);
  }

  public static int getCurrentUserId(OsUtil osUtil) {
    return ActivityManager.getCurrentUser();
  }

  /** The user flagged primary, or USER_NULL when there is none. */
  public static int getPrimaryUserId() {
    for (UserInfo user : userManager().getUsers()) {
      if (user.isPrimary()) {
        return user.id;
      }
    }
    return UserHandle.USER_NULL;
  }

  /** A user that is not running (stopped, or left half-made) is not alive. */
  public static boolean isOsUserAlive(OsUtil osUtil, int userId) {
    return osUtil.mContext.getSystemService(UserManager.class).isUserRunning(UserHandle.of(userId));
  }

  /** Whether the device allows a switch now and the user exists to switch to. */
  public static boolean isUserSwitchable(ActivityManager activityManager, int userId) {
    UserManager um = userManager();
    return um.getUserSwitchability() == UserManager.SWITCHABILITY_STATUS_OK
        && um.getUserInfo(userId) != null;
  }

  /** Creates an Android user; null when the framework refuses. */
  @Nullable
  public static UserInfo createUser(OsUtil osUtil, String name, int flags) {
    return osUtil.mContext.getSystemService(UserManager.class).createUser(name, flags);
  }

  public static boolean removeUser(OsUtil osUtil, int userId) {
    return osUtil.mContext.getSystemService(UserManager.class).removeUser(UserHandle.of(userId));
  }

  public static void setUserPicture(Bitmap bitmap, UserManager userManager, int userId) {
    userManager.setUserIcon(userId, bitmap);
  }
}
