/*
 * Groups notification type strings and toast tags into fixed sets, each of which selects a display
 * treatment. The treatments are calling duration, extended duration, long duration, long duration
 * in overlay mode, a looping call sound, and an indefinite duration for guiding toasts. The class
 * declares only constants and sets, and membership is an exact, case-sensitive string match, so a
 * type must equal a listed value character for character. The sets overlap, so one type can fall
 * into several treatments, and nothing here ranks them. DEBUG_TOAST_UNRESTRICTED is in all six
 * sets.
 */
package com.lorletix.vrnotifications.notifattributes;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashSet;

/**
 * This utility class defines how long a toast remains on screen based on its
 * attributes.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ToastDisplayDurationWhitelist {

    /**
     * Plain party update types. NotifAttributeChecker defines calling-priority variants with a
     * "_calling_priority" suffix; those are distinct strings and match none of the sets here.
     */
    public static final String PARTY_UPDATE_SET_DESTINATION_NOTIFICATION_TYPE =
            "oculus_party_update_SetDestination";
    public static final String PARTY_UPDATE_COWATCH_INVITE_NOTIFICATION_TYPE =
            "oculus_party_update_CowatchInvite";
    public static final String PARTY_UPDATE_COWATCH_LEAVE_NOTIFICATION_TYPE =
            "oculus_party_update_LeaveCowatch";
    public static final String PARTY_UPDATE_COWATCH_PRESENTER_LEAVE_NOTIFICATION_TYPE =
            "oculus_party_update_PresenterLeaveCowatch";
    public static final String PARTY_UPDATE_COWATCH_SESSION_ENDED_FOR_VIEWER_NOTIFICATION_TYPE =
            "oculus_party_update_CowatchSessionEndedForViewer";
    public static final String PARTY_UPDATE_COWATCH_HOST_LEAVE_SESSION_NOTIFICATION_TYPE =
            "oculus_party_update_HostLeaveCowatch";
    public static final String OCULUS_FOLLOW_REQUEST_TYPE = "oculus_follow_request";
    public static final String LOCAL_FOLLOW_BACK_UPSELL_TYPE = "local_follow_back_upsell";
    public static final String OCULUS_FOLLOW_REQUEST_REMINDER_TYPE =
            "oc_pending_follow_request_reminder";
    public static final String OCULUS_APPLICATION_INVITE_TYPE = "oculus_application_invite";
    public static final String OCULUS_APPLICATION_INVITE_SILENT_TYPE =
            "oculus_application_invite_silent";
    public static final String HZX_RECOORDINATION_NOTIFICATION_TYPE = "hzx_recoordination_notif";
    /**
     * Appears only in LONG_DURATION_NOTIFICATIONS.
     */
    public static final String TIMER_NOTIFICATON_TYPE = "oculus_timer";
    public static final String PARTY_INVITE_SILENT_NOTIFICATION_TYPE = 
            "oculus_party_invite_silent";
    public static final String OC_FOLLOW_REQUEST_ACCEPT = "oc_follow_request_accept";
    public static final String OCMS_INSTALLER_PROGRESS_NOTIFICATION_TYPE =
            "ocms_installer_progress_notification";
    public static final String HEADGAZE_CURSOR_USAGE_NOTIFICATION_TYPE =
            "headgaze_cursor_usage";
    /**
     * Same values as NotifAttributeChecker's constants of the same names, so both classes treat
     * the same strings as calls.
     */
    public static final String INCOMING_CALL_NOTIFICATION_TYPE = "oculus_messenger_call_incoming";
    public static final String PARTY_RINGING_INVITE_NOTIFICATION_TYPE =
            "oculus_party_ringing_invite";
    public static final String COMMUNICATOR_NOTIFICATION_TYPE = "oculus_messaging_new_message";
    public static final String MESSENGER_NOTIFICATION_TYPE = "oculus_vr_messaging_new_message";

    public static final String POLL_TO_REMOVE_LIGHTWEIGHT_POLL_V2 =
            "poll_to_remove_lightweight_poll_v2";
    /**
     * A member of every one of the six sets below.
     */
    public static final String DEBUG_TOAST_UNRESTRICTED = "debug_toast_unrestricted";
    public static final String HORIZON_CALENDAR_EVENT_REMINDER = "horizon_calendar_event_reminder";
    public static final String HORIZON_LOBBY_EVENT_REMINDER = "horizon_lobby_event_reminder";
    public static final String BLUETOOTH_QUICK_PAIR_NOTIFICATION_TYPE =
            "bluetooth_quick_pair";
    public static final String VOICE_COMMAND_DEPRECATION_NOTIFICATION =
            "voice_command_deprecation_notification";
    public static final String TRAVEL_MODE_TOAST_NOTIFICATION = "vr_notif_toast_flight_mode";
    public static final String WORLDS_SAFETY_SYSTEM_TOAST_NOTIFICATION =
            "vr_notif_toast_worlds_safety_system";
    /**
     * A guiding-toast tag rather than a notification type, and a member only of
     * INDEFINITE_GUIDING_TOAST_TAGS.
     */
    public static final String MSFT_PAIRING_TOAST_TAG = "MSFT_PAIRING_TOAST";

    /**
     * Any new notification type that we want to display for a known
     * 'CALLING_DURATION_NOTIFICATIONS' time period needs to be added here.
     */
    public static final HashSet<String> CALLING_DURATION_NOTIFICATIONS =
            new HashSet<String>() {{
                // Six types. PARTY_RINGING_INVITE, PARTY_UPDATE_SET_DESTINATION and
                // BLUETOOTH_QUICK_PAIR also sit in EXTENDED_DURATION_NOTIFICATIONS, while
                // INCOMING_CALL and the cowatch invite do not, so membership here does not exclude
                // the other duration sets.
                add(INCOMING_CALL_NOTIFICATION_TYPE);
                add(PARTY_RINGING_INVITE_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_SET_DESTINATION_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_COWATCH_INVITE_NOTIFICATION_TYPE);
                add(BLUETOOTH_QUICK_PAIR_NOTIFICATION_TYPE);
                add(DEBUG_TOAST_UNRESTRICTED);
            }};

    /**
     * Any new notification type that we want to display for any Extended Duration period needs to be
     * added here.
     */
    public static final HashSet<String> EXTENDED_DURATION_NOTIFICATIONS =
            new HashSet<String>() {{
                // The largest set, with 23 types. OCULUS_FOLLOW_REQUEST_TYPE,
                // LOCAL_FOLLOW_BACK_UPSELL_TYPE, OCULUS_FOLLOW_REQUEST_REMINDER_TYPE,
                // VOICE_COMMAND_DEPRECATION_NOTIFICATION and DEBUG_TOAST_UNRESTRICTED are also in
                // LONG_DURATION_NOTIFICATIONS.
                add(PARTY_INVITE_SILENT_NOTIFICATION_TYPE);
                add(HZX_RECOORDINATION_NOTIFICATION_TYPE);
                add(PARTY_RINGING_INVITE_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_SET_DESTINATION_NOTIFICATION_TYPE);
                add(OCULUS_FOLLOW_REQUEST_TYPE);
                add(LOCAL_FOLLOW_BACK_UPSELL_TYPE);
                add(OCULUS_FOLLOW_REQUEST_REMINDER_TYPE);
                add(OCULUS_APPLICATION_INVITE_TYPE);
                add(OCULUS_APPLICATION_INVITE_SILENT_TYPE);
                add(OC_FOLLOW_REQUEST_ACCEPT);
                add(VOICE_COMMAND_DEPRECATION_NOTIFICATION);
                add(BLUETOOTH_QUICK_PAIR_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_COWATCH_LEAVE_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_COWATCH_PRESENTER_LEAVE_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_COWATCH_SESSION_ENDED_FOR_VIEWER_NOTIFICATION_TYPE);
                add(PARTY_UPDATE_COWATCH_HOST_LEAVE_SESSION_NOTIFICATION_TYPE);
                add(HEADGAZE_CURSOR_USAGE_NOTIFICATION_TYPE);
                add(HORIZON_CALENDAR_EVENT_REMINDER);
                add(HORIZON_LOBBY_EVENT_REMINDER);
                add(TRAVEL_MODE_TOAST_NOTIFICATION);
                add(WORLDS_SAFETY_SYSTEM_TOAST_NOTIFICATION);
                add(OCMS_INSTALLER_PROGRESS_NOTIFICATION_TYPE);
                add(DEBUG_TOAST_UNRESTRICTED);
            }};

    /**
     * Add any notification type that we want to display for a known 'LONG_DURATION' time period
     * here.
     */
    public static final HashSet<String> LONG_DURATION_NOTIFICATIONS =
            new HashSet<String>() {{
                // Seven types; TIMER_NOTIFICATON_TYPE and POLL_TO_REMOVE_LIGHTWEIGHT_POLL_V2 are
                // the only ones here that are not also in the extended set.
                add(OCULUS_FOLLOW_REQUEST_TYPE);
                add(LOCAL_FOLLOW_BACK_UPSELL_TYPE);
                add(OCULUS_FOLLOW_REQUEST_REMINDER_TYPE);
                add(TIMER_NOTIFICATON_TYPE);
                add(VOICE_COMMAND_DEPRECATION_NOTIFICATION);
                add(POLL_TO_REMOVE_LIGHTWEIGHT_POLL_V2);
                add(DEBUG_TOAST_UNRESTRICTED);
            }};

    /**
     * Add any notification type that we want to display for a known 'LONG_DURATION' time period
     * and in overlay mode here.
     */
    public static final HashSet<String> LONG_DURATION_NOTIFICATIONS_OVERLAY =
            new HashSet<String>() {{
                // Only POLL_TO_REMOVE_LIGHTWEIGHT_POLL_V2 and DEBUG_TOAST_UNRESTRICTED are in both
                // this set and LONG_DURATION_NOTIFICATIONS, and the two messaging types appear in
                // no other set of this class.
                add(MESSENGER_NOTIFICATION_TYPE);
                add(COMMUNICATOR_NOTIFICATION_TYPE);
                add(PARTY_RINGING_INVITE_NOTIFICATION_TYPE);
                add(POLL_TO_REMOVE_LIGHTWEIGHT_POLL_V2);
                add(DEBUG_TOAST_UNRESTRICTED);
            }};

    /**
     * Any new notification type that we want to loop audio on display needs to be added here.
     */
    public static final HashSet<String> CALLING_SOUND_LOOP_NOTIFICATIONS =
            new HashSet<String>() {{
                // PARTY_INVITE_SILENT_NOTIFICATION_TYPE loops its sound and is in the extended
                // set, but it is absent from CALLING_DURATION_NOTIFICATIONS.
                add(INCOMING_CALL_NOTIFICATION_TYPE);
                add(PARTY_INVITE_SILENT_NOTIFICATION_TYPE);
                add(PARTY_RINGING_INVITE_NOTIFICATION_TYPE);
                add(DEBUG_TOAST_UNRESTRICTED);
            }};

    /**
     * Tags of guiding toasts that are shown with an indefinite duration.
     */
    public static final HashSet<String> INDEFINITE_GUIDING_TOAST_TAGS =
           new HashSet<String>() {{
               // Holds toast tags rather than notification types; MSFT_PAIRING_TOAST_TAG is the
               // only entry that no other set shares.
               add(DEBUG_TOAST_UNRESTRICTED);
               add(MSFT_PAIRING_TOAST_TAG);
           }};
}
