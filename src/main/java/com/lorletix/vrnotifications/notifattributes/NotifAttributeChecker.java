/*
 * Holds shared names for reading notification attributes: extras keys, notification type strings,
 * package names and numeric system notification ids. Fixed sets group these into progress, safety,
 * critical, calling and first-party categories. No methods are declared, and the sets are plain
 * HashSets, so a membership test is an exact, case-sensitive equality check. Several string values
 * repeat constants of ToastDisplayDurationWhitelist, so the same type string matches in both
 * classes.
 */
package com.lorletix.vrnotifications.notifattributes;

import android.annotation.SuppressLint;
import android.app.Notification;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashSet;

@Nullsafe(Nullsafe.Mode.LOCAL)
@SuppressLint("BadMethodUse-android.util.Log.e")
public class NotifAttributeChecker {
    public static final String TAG = NotifAttributeChecker.class.getSimpleName();
    /**
     * Aliases of the platform's standard title and text extras keys, so lookups through these
     * names read the values that Notification.Builder stores for the content title and text.
     */
    public static final String EXTRA_TITLE = Notification.EXTRA_TITLE;
    public static final String EXTRA_TEXT = Notification.EXTRA_TEXT;
    public static final String EXTRA_APP_PACKAGE_NAME = "app_package_name";
    public static final String EXTRA_DEEPLINK_URI = "deeplink_uri";
    public static final String EXTRA_CAN_AUTO_GROUP = "system_can_auto_group";
    public static final String EXTRA_PERSISTED_KEY = "vrshell_aui_persist";
    public static final String NOTIF_NDID_FIELD = "oculus_notification_ndid";
    public static final String NOTIF_FBID_FIELD = "oculus_notification_fbid";
    public static final String EXTRA_PREVENT_SOUND = "prevent_sound";
    /**
     * Built as an anonymous HashSet subclass whose instance initializer adds the entries. The
     * package constants are declared further down, but they are compile-time constants, so their
     * values are inlined and the set is complete when the class loads.
     */
    public static final HashSet<String> PROGRESS_NOTIF_PKGS = new HashSet<String>() {{
            add(NOTIFICATION_PROXY_PKG);
            add(BROWSER_PKG);
        }};
    /**
     * Uses the type string defined in ToastDisplayDurationWhitelist, so changing that constant
     * changes this set.
     */
    public static final HashSet<String> PROGRESS_NOTIFICATION_TYPES = 
            new HashSet<String>() {{
            add(ToastDisplayDurationWhitelist.BLUETOOTH_QUICK_PAIR_NOTIFICATION_TYPE);
        }};
    public static final String EXTRA_NOTIFICATION_TYPE = "oculus_notification_type";
    /**
     * Same string as the duration key that OculusRemoteNotificationExtender writes into its nested
     * bundle.
     */
    public static final String KEY_AUI_NOTIF_DURATION = "aui_notif_duration";
    public static final String KEY_OCULUS_BUTTON_OVERRIDE_URI = "oculus_button_override_uri";
    public static final String EXTRA_NOTIFICATION_CUSTOM_DATA =
            "oculus_notification_custom_data";
    public static final String EXTRA_NOTIFICATION_SEEN_STATE = "seen_state";
    public static final String EXTRA_NOTIF_XTYPE_FIELD = "oculus_notification_xnotiftype";
    public static final String COMMUNICATOR_NOTIFICATION_TYPE =
            "oculus_messaging_new_message";
    public static final String COMMUNICATOR_NOTIFICATION_SILENT_TYPE =
            "oculus_messaging_new_message_silent";
    public static final String MESSENGER_NOTIFICATION_TYPE =
            "oculus_vr_messaging_new_message";
    public static final String COMMUNICATOR_NOTIFICATION_DEPRECATED_TYPE =
            "oculus_communicator_new_message";
    @VisibleForTesting
    public static final String PARTY_RINGING_INVITE_NOTIFICATION_TYPE =
            "oculus_party_ringing_invite";
    @VisibleForTesting
    public static final String INCOMING_CALL_NOTIFICATION_TYPE =
            "oculus_messenger_call_incoming";
    /**
     * These calling-priority strings differ from the plain party update types in
     * ToastDisplayDurationWhitelist, and only these suffixed forms are members of
     * CALLING_NOTIFICATION.
     */
    public static final String PARTY_UPDATE_COWATCH_INVITE_NOTIFICATION_TYPE_CALLING_PRIORITY =
            "oculus_party_update_CowatchInvite_calling_priority";
    public static final String PARTY_UPDATE_SET_DESTINATION_NOTIFICATION_TYPE_CALLING_PRIORITY =
            "oculus_party_update_SetDestination_calling_priority";
    /**
     * The int ids are compile-time constants declared below, so they are inlined here.
     * SAFETY_NOTIFICATIONS and CRITICAL_NOTIFICATIONS share no id: 4097 and 4100 are safety, and
     * the seven ids listed next are critical.
     */
    public static final HashSet<Integer> SAFETY_NOTIFICATIONS = new HashSet<Integer>() {{
            add(SAFE_VOLUME_WARNING);
            add(BATTERY_CRITICAL);
        }};
    public static final HashSet<Integer> CRITICAL_NOTIFICATIONS = new HashSet<Integer>() {{
            add(WIFI_DISCONNECTED);
            add(BATTERY_LOW);
            add(CONTROLLER_BATTERY);
            add(XRSP_HAND_TRACKING);
            add(VRUI_GAZE_INSTRUCTION);
            add(CONTROLLER_DISCONNECTED);
            add(CONTROLLER_POWER);
        }};
    public static final String CUSTOM_APP_ATTRIBUTION_NAME_EXTRA = "custom_app_attribution_name";

    public static final String PARENTAL_CONTROLS_SETTINGS_CHANGED_TYPE =
            "oculus_parental_controls_setting_changed";
    /**
     * Exact-string calling types; INCOMING_CALL_NOTIFICATION_TYPE and
     * PARTY_RINGING_INVITE_NOTIFICATION_TYPE have the same values as the constants of the same
     * names in ToastDisplayDurationWhitelist.
     */
    public static final HashSet<String> CALLING_NOTIFICATION = new HashSet<String>() {{
            add(INCOMING_CALL_NOTIFICATION_TYPE);
            add(PARTY_RINGING_INVITE_NOTIFICATION_TYPE);
            add(PARTY_UPDATE_COWATCH_INVITE_NOTIFICATION_TYPE_CALLING_PRIORITY);
            add(PARTY_UPDATE_SET_DESTINATION_NOTIFICATION_TYPE_CALLING_PRIORITY);
        }};

    // NotificationProxy process package name.
    public static final String NOTIFICATION_PROXY_PKG = "com.lorletix.notification_proxy";
    @VisibleForTesting
    public static final String ASSISTANT_PKG = "com.lorletix.assistant";
    public static final String BROWSER_PKG = "com.lorletix.browser";
    // First party preinstalled Android system apps.
    public static final HashSet<String> FIRST_PARTY_PRE_INSTALLED_SYSTEM_APPS =
            new HashSet<String>() {{
                // Seventeen package names, including NOTIFICATION_PROXY_PKG and BROWSER_PKG, which
                // are also the only two members of PROGRESS_NOTIF_PKGS.
                add(ASSISTANT_PKG);
                add(BROWSER_PKG);
                add("com.lorletix.companion.server");
                add("com.lorletix.guardian");
                add("com.lorletix.horizon");
                add(NOTIFICATION_PROXY_PKG);
                add("com.lorletix.ocms");
                add("com.lorletix.vrshell");
                add("com.lorletix.shellenv");
                add("com.lorletix.socialplatform");
                add("com.lorletix.store");
                add("com.lorletix.systemactivities");
                add("com.lorletix.systemdriver");
                add("com.lorletix.systemutilities");
                add("com.lorletix.systemux");
                add("com.lorletix.presence");
                add("com.lorletix.metacam");
            }};
    public static final String EXTRA_SYSTEM_SMALL_ICON = "has_small_icon";
    public static final String EXTRA_NOTIF_EXPIRY_TIMESTAMP = "expiry_timestamp";

    // Special notification types for dev debug
    public static final String DEBUG_PROGRESS_NOTIFICATION = "debug_progress_notification";
    /**
     * These debug and toast type strings belong to no set in this class;
     * VOICE_COMMAND_DEPRECATION_NOTIFICATION has the same value as the constant of that name in
     * ToastDisplayDurationWhitelist.
     */
    public static final String DEBUG_CRITICAL_NOTIFICATION = "debug_critical_notification";
    public static final String DEBUG_SAFETY_NOTIFICATION = "debug_safety_notification";
    public static final String GUIDING_TOAST_NOTIFICATION = "guiding_toast_notification";
    public static final String AVATAR_CAMERA_OVERLAY_TOAST_NOTIFICATION =
            "avatar_camera_overlay_toast";
    public static final String VOICE_COMMAND_DEPRECATION_NOTIFICATION =
            "voice_command_deprecation_notification";

    // System notification ids
    public static final int WIFI_DISCONNECTED = 4096;
    /**
     * Ids start at 4096 but are not declared in numeric order (4098 comes before 4097).
     * CONTROLLER_FIRMWARE_UPDATE, 4103, is in neither SAFETY_NOTIFICATIONS nor
     * CRITICAL_NOTIFICATIONS.
     */
    public static final int CONTROLLER_DISCONNECTED = 4098;
    public static final int SAFE_VOLUME_WARNING = 4097;
    public static final int BATTERY_LOW = 4099;
    public static final int BATTERY_CRITICAL = 4100;
    public static final int CONTROLLER_FIRMWARE_UPDATE = 4103;
    public static final int CONTROLLER_BATTERY = 4104;
    public static final int XRSP_HAND_TRACKING = 4105;
    public static final int VRUI_GAZE_INSTRUCTION = 4112;
    public static final int CONTROLLER_POWER = 4113;
    public static final int UNMUTE_MIC = 65;
}
