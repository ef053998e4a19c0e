/*
 * Lists the ids of the device's Android users as UserManager reports them and checks one id
 * against that list. The context is taken from AppContext when the object is built, and
 * FrameworkWrapper also reaches UserManager through it.
 */
package com.lorletix.userserver.managerservice.osjavautil;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserManager;

import app.core.AppContext;

import com.facebook.infer.annotation.Nullsafe;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's Android users through UserManager (the app holds MANAGE_USERS). */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class OsUtil {
  public final Context mContext = AppContext.get();

  public List<Integer> getUserIds() {
    List<Integer> ids = new ArrayList<>();
    for (UserInfo user : mContext.getSystemService(UserManager.class).getUsers()) {
      ids.add(user.id);
    }
    return ids;
  }

  public boolean hasOsUser(int userId) {
    // Each check queries UserManager again, so a loop over many ids makes one framework call per
    // id.
    return getUserIds().contains(userId);
  }
}
