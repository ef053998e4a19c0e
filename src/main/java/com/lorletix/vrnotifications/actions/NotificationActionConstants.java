/*
 * Holds string keys and values for notification action data: field keys, reserved-action extras,
 * semantic and display types, drawable keys, and the package, component and intent-action names of
 * destination and dismiss receivers. The drawable keys are turned into integer resource ids
 * through a static map. That map is filled once when the class initializes and takes its ids from
 * the sibling R class. Every constant is a plain string except that map, so this class holds no
 * other state.
 */
package com.lorletix.vrnotifications.actions;

import com.facebook.infer.annotation.Nullsafe;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a set of constants used for notification actions.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class NotificationActionConstants {

    public static final String TITLE_KEY = "title";
    public static final String COMPONENT_NAME_KEY = "component_name";
    public static final String ACTION_HANDLER_KEY = "action_handler";
    public static final String ACTION_TYPE_KEY = "action_type";
    public static final String OVERRIDE_ACTION_TYPE_KEY = "override_action_type";
    public static final String ACTION_NAME_KEY = "action_name";
    public static final String ICON_KEY = "icon";
    public static final String PACKAGE_MINIMUM_VERSION_KEY = "package_minimum_version";
    public static final String RAW_ACTION_EXTRA_DATA_KEY = "extra_data";
    public static final String RAW_ACTION_NOTIF_PROPERTIES_KEY = "notif_properties";
    public static final String RAW_ACTION_NOTIF_ID_KEY = "notif_id";
    /**
     * This holds the same string as RAW_ACTION_EXTRA_DATA_KEY, so both constants address one entry
     * in any bundle or map. Changing one without the other would split them into two separate
     * keys.
     */
    public static final String EXTRA_DATA_KEY = "extra_data";
    public static final String PACKAGE_NAME_KEY = "package_name";
    /**
     * This key's value carries a different prefix from the other keys in this group, so it cannot
     * be built from them.
     */
    public static final String NOTIFICATION_ACTION_DISPLAY_TYPE_KEY =
            "oculus_notification_action_display_type";

    public static final String COUNT_DOWN_DURATION_KEY = "count_down_duration";

    // Extra key of reserved actions
    public static final String EXTRA_SEMANTIC_ACTION_KEY = "quest_notification_semantic_action";
    public static final String EXTRA_NETWORK_ICON_KEY = "quest_notification_icon";
    public static final String EXTRA_TEXT_ONLY_ACTION = "text_only_action";
    public static final String EXTRA_ACTION_TYPE_KEY = "quest_notification_action_type";

    // Value of extra action type
    public static final String GUIDING_ACTION_IS_ENABLED = "guiding_action_is_enabled";
    public static final String PRIMARY_GUIDING_ACTION = "primary_guiding_action";
    public static final String LONG_GUIDING_ACTION = "primary_button_long_type";

    // Semantic action types of reserved actions
    public static final String CALL_SEMANTIC_ACTION = "JOIN";
    public static final String TRAVEL_SEMANTIC_ACTION = "TRAVEL";

    // Display types of reserved actions
    public static final String CALLING = "CALLING";
    public static final String ICONABLE = "ICONABLE";
    public static final String ICONABLE_CALL = "ICONABLE_CALL";
    public static final String ICONABLE_COLORLESS = "ICONABLE_COLORLESS";
    public static final String ICONABLE_PRIMARY = "ICONABLE_PRIMARY";
    public static final String TEXT_ONLY = "TEXT_ONLY";

    // Drawable keys of reserved actions
    public static final String DRAWABLE_PHONE_CALL = "R.drawable.phone_call";
    /**
     * Each drawable key is the literal text of an R.drawable reference and serves only as a string
     * lookup key for actionIconResourceMap. It is not itself a resource id.
     */
    public static final String DRAWABLE_CHAT = "R.drawable.chat";
    public static final String DRAWABLE_DISMISS_CALL = "R.drawable.dismiss_call";
    public static final String DRAWABLE_INFO = "R.drawable.info";
    public static final String DRAWABLE_PARTY = "R.drawable.party";
    public static final String DRAWABLE_PLAY = "R.drawable.play";
    public static final String DRAWABLE_FOLLOW_ACCEPT = "R.drawable.follow_accept";
    public static final String DRAWABLE_FOLLOW_REJECT = "R.drawable.follow_reject";
    public static final String DRAWABLE_TRASH = "R.drawable.trash";
    public static final String DRAWABLE_FRIENDS = "R.drawable.friends";
    public static final String DRAWABLE_DESTINATION = "R.drawable.destination_filled";
    public static final String DRAWABLE_DESTINATION_OUTLINE = "R.drawable.destination_outline";
    public static final String DRAWABLE_FRIENDS_ADD = "R.drawable.friends_add";
    public static final String DRAWABLE_TRAVEL_GO = "R.drawable.travel_go";
    public static final String DRAWABLE_INVITE_ACCEPT = "R.drawable.invite_accept";
    public static final String DRAWABLE_INVITE_CLOSE = "R.drawable.invite_close";
    public static final String DRAWABLE_DOWNLOAD = "R.drawable.download";
    public static final String DRAWABLE_CHECK = "R.drawable.check";
    public static final String DRAWABLE_SHARE = "R.drawable.share";

    // Maps drawable keys to drawable resource ids
    public static final Map<String, Integer> actionIconResourceMap =
            new HashMap<String, Integer>() {
                {
                    // The entries are added in an instance initializer of an anonymous HashMap
                    // subclass, which runs once when the static field is set. The map stays
                    // mutable. get() on a key that is not listed returns null, and unboxing that
                    // null into an int throws NullPointerException.
                    put(DRAWABLE_INVITE_ACCEPT, R.drawable.invite_accept);
                    put(DRAWABLE_INVITE_CLOSE, R.drawable.invite_close);
                    put(DRAWABLE_DESTINATION, R.drawable.destination_filled);
                    put(DRAWABLE_FRIENDS_ADD, R.drawable.friends_add);
                    // The phone-call key resolves to notif_alert, not to the phone_call drawable
                    // that R also declares. A lookup of DRAWABLE_PHONE_CALL therefore yields
                    // notif_alert's id.
                    put(DRAWABLE_PHONE_CALL, R.drawable.notif_alert);
                    put(DRAWABLE_CHAT, R.drawable.chat);
                    put(DRAWABLE_DISMISS_CALL, R.drawable.dismiss_call);
                    put(DRAWABLE_INFO, R.drawable.info);
                    put(DRAWABLE_PARTY, R.drawable.party);
                    put(DRAWABLE_PLAY, R.drawable.play);
                    put(DRAWABLE_FOLLOW_ACCEPT, R.drawable.follow_accept);
                    put(DRAWABLE_FOLLOW_REJECT, R.drawable.follow_reject);
                    put(DRAWABLE_TRASH, R.drawable.trash);
                    put(DRAWABLE_FRIENDS, R.drawable.friends);
                    put(DRAWABLE_DESTINATION_OUTLINE, R.drawable.destination_outline);
                    put(DRAWABLE_TRAVEL_GO, R.drawable.travel_go);
                    put(DRAWABLE_DOWNLOAD, R.drawable.download);
                    put(DRAWABLE_CHECK, R.drawable.check);
                    // All 19 drawable keys declared above have exactly one entry here. A new
                    // drawable key needs its own put, or lookups for it return null.
                    put(DRAWABLE_SHARE, R.drawable.share);
                }
            };

    // Action Receiver specs
    public static final String DESTINATION_ACTION_PACKAGE = "com.lorletix.vrshell";
    /**
     * The component class and receiver action both carry the DESTINATION_ACTION_PACKAGE prefix.
     * Renaming that package means updating all three strings together.
     */
    public static final String DESTINATION_ACTION_COMPONENT_NAME =
            "com.lorletix.vrshell.AUINotificationReceiver";
    public static final String DESTINATION_RECEIVER_ACTION =
            "com.lorletix.vrshell.AUI_NOTIFICATION_CTA";
    public static final String DESTINATION_ACTION_EXTRA_CUSTOM_DATA = "extra_custom_data";
    /**
     * This action string sits under the vrnotifications namespace, while its component and package
     * below belong to vrshell.
     */
    public static final String DISMISS_RECEIVER_ACTION =
            "com.lorletix.vrnotifications.intent.action.DISMISS_RECEIVER_ACTION_DOING_NOTHING";
    public static final String DISMISS_ACTION_COMPONENT_NAME =
            "com.lorletix.vrshell.NotificationDismissActionReceiver";
    /**
     * This is the same value as DESTINATION_ACTION_PACKAGE, but it is kept as a separate constant,
     * so each one must be updated on its own.
     */
    public static final String DISMISS_ACTION_PACKAGE = "com.lorletix.vrshell";

    public static final String ICON_ACTION = "icon_action";
}
