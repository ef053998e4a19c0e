package com.lorletix.userserver;

/** Resource ids of the android resources used by user server. */
public class R {

  public static class raw {
    /** Schema of the user server preferences store. */
    public static final int user_server_preferences_store_schema = 2131361792;
  }

  /** App restrictions. */
  public static class xml {
    public static final int app_restrictions = 2131623936;
  }

  public static class string {
    public static final int user_server_new_user_notification = 2131427339;

    public static final int user_server_new_user_notification_message = 2131427341;

    public static final int user_server_new_user_notification_continue_button = 2131427340;

    public static final int user_server_invite_expired_notification = 2131427335;

    public static final int user_server_invite_expired_notification_message = 2131427336;

    public static final int user_server_new_invite_notification = 2131427337;

    public static final int user_server_new_invite_notification_message = 2131427338;

    public static final int app_name = 2131427329;

    public static final int enable_app_sharing_editability = 2131427334;
  }

  public static class drawable {
    public static final int oc_icon_email_filled_24 = 2131099664;
  }
}
