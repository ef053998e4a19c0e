package com.lorletix.vrnotifications.actions;

public class R {

  public static class string {
    public static final int vr_notification_channel_notifications = 0x7f0b000e;
    public static final int vr_notification_channel_notifications_description = 0x7f0b000f;
    public static final int vr_notification_channel_toasts = 0x7f0b0010;
    public static final int vr_notification_channel_toasts_description = 0x7f0b0011;
  }

  public static class drawable {
    public static final int chat = 0x7f060000;
    public static final int check = 0x7f060001;
    public static final int destination_filled = 0x7f060002;
    public static final int destination_outline = 0x7f060003;
    public static final int dismiss_call = 0x7f060004;
    public static final int download = 0x7f060005;
    public static final int follow_accept = 0x7f060006;
    public static final int follow_reject = 0x7f060007;
    public static final int friends = 0x7f060008;
    public static final int friends_add = 0x7f060009;
    public static final int info = 0x7f06000d;
    public static final int invite_accept = 0x7f06000e;
    public static final int invite_close = 0x7f06000f;
    public static final int notif_alert = 0x7f06000a;
    public static final int oc_icon_notifications_filled_24 = 0x7f060011;
    public static final int party = 0x7f060012;
    public static final int phone_call = 0x7f060013;
    public static final int play = 0x7f060014;
    public static final int share = 0x7f060015;
    public static final int trash = 0x7f060016;
    public static final int travel_go = 0x7f060017;
    public static final int travel_invite = 0x7f060029;
  }
}
