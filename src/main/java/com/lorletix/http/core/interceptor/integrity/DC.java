/*
 * Holds string keys for configuration entries in one namespace, grouped in a nested class named
 * after that namespace. The class has no methods or state, and each key is the namespace text, a
 * colon, then the field's own name, so the field name and the key text agree for every entry.
 */
package com.lorletix.http.core.interceptor.integrity;

/**
 * Every field is a static final String set to a literal, so the compiler inlines the values into
 * callers, and changing one needs those callers rebuilt.
 */
public final class DC {

    public static class oculus_integrity {
        /**
         * Bare namespace with no colon; joining it to a field name, as "oculus_integrity" + ":" +
         * "hsr_app_id", gives that field's key.
         */
        public static final String __CONFIG__ = "oculus_integrity";
        /**
         * Only the name hints at a millisecond duration; the key itself fixes no type or unit for
         * the value stored under it.
         */
        public static final String abuse_report_recording_max_duration_ms = "oculus_integrity:abuse_report_recording_max_duration_ms";
        public static final String checkpoint_interceptor_enabled = "oculus_integrity:checkpoint_interceptor_enabled";
        public static final String horizon_report_individual_message = "oculus_integrity:horizon_report_individual_message";
        public static final String horizon_user_report_dedup = "oculus_integrity:horizon_user_report_dedup";
        /**
         * This key and the next differ by one trailing letter and are separate entries, so a
         * lookup with one never finds the other.
         */
        public static final String hsr_app_id = "oculus_integrity:hsr_app_id";
        public static final String hsr_app_ids = "oculus_integrity:hsr_app_ids";
        /**
         * The next key extends this one with a suffix; exact string matching treats them as
         * unrelated, while a prefix match on this one would also hit the next.
         */
        public static final String hsr_tw_pui_poll_to_remove = "oculus_integrity:hsr_tw_pui_poll_to_remove";
        public static final String hsr_tw_pui_poll_to_remove_min_population = "oculus_integrity:hsr_tw_pui_poll_to_remove_min_population";
        public static final String oculus_abuse_reporters_enqueue_in_test_srt_queue = "oculus_integrity:oculus_abuse_reporters_enqueue_in_test_srt_queue";
        public static final String pay_in_hold_notification = "oculus_integrity:pay_in_hold_notification";
        public static final String rl_integrity_enable_impersonated_user_selector = "oculus_integrity:rl_integrity_enable_impersonated_user_selector";
        public static final String rl_integrity_fta_content_category = "oculus_integrity:rl_integrity_fta_content_category";
        public static final String rl_integrity_fta_ip_contact_form = "oculus_integrity:rl_integrity_fta_ip_contact_form";
        public static final String rl_integrity_fta_subreason_selection_modal = "oculus_integrity:rl_integrity_fta_subreason_selection_modal";
        public static final String rl_integrity_fta_unlawful_content = "oculus_integrity:rl_integrity_fta_unlawful_content";
        public static final String rl_integrity_render_as_panel = "oculus_integrity:rl_integrity_render_as_panel";
        public static final String rl_integrity_report_config_subreasons = "oculus_integrity:rl_integrity_report_config_subreasons";
        public static final String rl_integrity_report_flow_education_complete = "oculus_integrity:rl_integrity_report_flow_education_complete";
        public static final String rl_integrity_reporting_callback_delay = "oculus_integrity:rl_integrity_reporting_callback_delay";
        public static final String rl_integrity_show_blocking_upsell = "oculus_integrity:rl_integrity_show_blocking_upsell";
        public static final String rl_integrity_show_contextual_education = "oculus_integrity:rl_integrity_show_contextual_education";
        public static final String rl_integrity_simulate_no_network = "oculus_integrity:rl_integrity_simulate_no_network";
        public static final String rl_integrity_tw_show_account_status = "oculus_integrity:rl_integrity_tw_show_account_status";
        public static final String rl_integrity_user_review_reactive_report = "oculus_integrity:rl_integrity_user_review_reactive_report";
        public static final String tw_pui_world_report_entrypoint = "oculus_integrity:tw_pui_world_report_entrypoint";
        public static final String twilight_block_pui_entrypoint = "oculus_integrity:twilight_block_pui_entrypoint";
        public static final String vr_integrity_user_ban_service_client_gk = "oculus_integrity:vr_integrity_user_ban_service_client_gk";
    }
}
