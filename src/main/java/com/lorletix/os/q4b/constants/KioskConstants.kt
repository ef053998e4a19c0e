/*
 * Holds shared string constants for kiosk sessions: two lists of preference key names, intent
 * action and category strings, tags for what ended a session, and versioned endpoint paths. All of
 * them sit in the companion object of an interface, so callers read them as KioskConstants.NAME
 * with no instance. The two arrays and the map are built once, when the companion is first loaded.
 */
package com.lorletix.os.q4b.constants

public interface KioskConstants {

    public companion object {
        /**
         * Fourteen key names for consent and first-run flags, kept apart from the input and
         * display preferences in SETTING_KEYS.
         */
        public val CONSENT_KEYS: Array<String> = arrayOf(
            "non_essential_data_opted_in_value",
            "hand_tracking_opt_in",
            "hand_tracking_enabled",
            "calibration_nux_fit_adjustment_consented",
            "calibration_nux_has_seen_fit_adjustment",
            "calibration_nux_has_seen_orthofit_consent",
            "calibration_nux_has_seen_face_consent",
            "calibration_nux_has_seen_eye_consent",
            "first_time_nux_health_safety_complete",
            "et_consented",
            "et_enabled",
            "ft_consented",
            "ft_enabled",
            "data_use_for_personalization_opted_in_value"
        )

        /**
         * The leading dot marks a class name relative to an application package, not a fully
         * qualified one.
         */
        public const val KIOSK_CONTINUE_INACTIVE_SESSION_ACTIVITY_CLS: String =
            ".KioskContinueInactiveSessionActivity"

        public const val KIOSK_END_SOURCE_BATTERY: String = "BATTERY"

        public const val KIOSK_END_SOURCE_EXTRA_KEY: String = "kiosk_end_source"

        public const val KIOSK_END_SOURCE_HORIZON_APK: String = "HORIZON_APK"

        public const val KIOSK_END_SOURCE_INACTIVITY: String = "INACTIVITY"

        public const val KIOSK_END_SOURCE_KEYGUARD: String = "KEYGUARD"

        public const val KIOSK_END_SOURCE_KIOSK_HOME: String = "KIOSK_HOME"

        /**
         * The value drops the KIOSK_ prefix that the constant name carries, so match on the value
         * "INACTIVITY_DIALOG", not on the name.
         */
        public const val KIOSK_END_SOURCE_KIOSK_INACTIVITY_DIALOG: String = "INACTIVITY_DIALOG"

        public const val KIOSK_SESSION_ID_PREF_KEY: String = "kiosk_session_id"

        public const val SESSION_START_ACTION: String = "oculus.intent.action.KIOSK_SESSION_START"

        /**
         * Nine key names for controller, haptics, offset, colour, contrast and input-mode
         * preferences.
         */
        public val SETTING_KEYS: Array<String> = arrayOf(
            "swap_system_btn_handedness",
            "swap_controller_thumbsticks_enabled",
            "haptics_amplitude",
            "world_from_imu_y_offset",
            "system_color_filter_opt_in",
            "system_color_filter",
            "display_contrast",
            "direct_touch_enabled",
            "gaze_input_enabled"
        )

        public const val SHARED_MODE_END_SESSION_ACTIVITY_CATEGORY: String =
            "horizonos.intent.category.SHARED_MODE_END_SESSION"

        public const val USER_LOGGED_IN_ACTION: String = "oculus.intent.action.KIOSK_USER_LOGGED_IN"

        public const val CLEANUP_SESSION_ACTION: String =
            "oculus.intent.action.KIOSK_SESSION_CLEANUP"

        public const val V2_MINI_NUX_ENDPOINT: String =
            "/first_time_nux/V2_KIOSK_MINI_NUX/INITIALIZER"

        public const val V3_MINI_NUX_ENDPOINT: String =
            "/first_time_nux/V3_KIOSK_MINI_NUX/INITIALIZER"

        public const val V4_MINI_NUX_ENDPOINT: String =
            "/first_time_nux/V4_KIOSK_MINI_NUX/INITIALIZER"

        public const val V5_MINI_NUX_ENDPOINT: String =
            "/first_time_nux/V5_KIOSK_MINI_NUX/INITIALIZER"

        /**
         * Maps versions 2 through 5 to the same paths as the V2_ to V5_ constants, written again
         * as literals, so editing a constant does not change this map; get(1) or get(6) returns
         * null.
         */
        public val MINI_NUX_ENDPOINTS: Map<Int, String> = mapOf<Int, String>(
            2 to "/first_time_nux/V2_KIOSK_MINI_NUX/INITIALIZER",
            3 to "/first_time_nux/V3_KIOSK_MINI_NUX/INITIALIZER",
            4 to "/first_time_nux/V4_KIOSK_MINI_NUX/INITIALIZER",
            5 to "/first_time_nux/V5_KIOSK_MINI_NUX/INITIALIZER",
        )
    }
}
