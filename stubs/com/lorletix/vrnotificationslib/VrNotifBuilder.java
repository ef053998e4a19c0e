// Stand-in for the device's VR notification library: posts a plain Notification carrying the VR
// extras, on the library's notification channel.
package com.lorletix.vrnotificationslib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.lorletix.vrnotifications.actions.R;
import com.lorletix.vrnotifications.builder.AbstractVrNotifBuilder;
import com.lorletix.vrnotifications.extender.VRNotificationExtender;
import com.lorletix.vrnotifications.notifattributes.NotifAttributeChecker;

public class VrNotifBuilder extends AbstractVrNotifBuilder {
  public static final String CHANNEL_ID = "vr_notifications";

  public VrNotifBuilder(Context context) {
    super(context);
  }

  @Override
  public void send() {
    NotificationManager manager = mContext.getSystemService(NotificationManager.class);
    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
        mContext.getString(R.string.vr_notification_channel_notifications),
        NotificationManager.IMPORTANCE_DEFAULT);
    channel.setDescription(
        mContext.getString(R.string.vr_notification_channel_notifications_description));
    manager.createNotificationChannel(channel);

    VRNotificationExtender extender = new VRNotificationExtender();
    extender.mWantsSound = mWantsSound;
    extender.mWantsToast = mWantsToast;
    extender.mWantsFeed = mWantsFeed;
    Notification.Builder builder = new Notification.Builder(mContext, CHANNEL_ID)
        .setContentTitle(mTitle)
        .setContentText(mMessage)
        .extend(extender);
    if (mAppIcon != null) {
      builder.setSmallIcon(mAppIcon);
    }
    builder.getExtras().putBoolean(NotifAttributeChecker.EXTRA_CAN_AUTO_GROUP, mWantsAutoGroup);
    manager.notify(mNotifTag, 0, builder.build());
  }
}
