// Stand-in for the device's VR notification library: what a VR notification is made of.
package com.lorletix.vrnotifications.builder;

import android.content.Context;
import android.graphics.drawable.Icon;

import javax.annotation.Nullable;

public abstract class AbstractVrNotifBuilder {
  public final Context mContext;
  public @Nullable String mNotifTag;
  public @Nullable CharSequence mTitle;
  public @Nullable CharSequence mMessage;
  public @Nullable Icon mAppIcon;
  public boolean mWantsAutoGroup;
  public boolean mWantsToast;
  public boolean mWantsFeed;
  public boolean mWantsSound;

  protected AbstractVrNotifBuilder(Context context) {
    mContext = context;
  }

  /** Posts the notification. */
  public abstract void send();
}
