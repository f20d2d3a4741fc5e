/*
 * Pairs each AdKit configuration constant with the string key used for it by the builder passed to
 * addCircumstanceEngineConfigs. Each pair is added by one call to the builder's a. The class holds
 * no state, so every call adds the same 27 pairs in the same order. Some key names differ from the
 * names of their constants, so look up a setting by its string key and not by the constant name.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.J8
import com.belrorix.adkit.internal.jf
import com.belrorix.adkit.internal.x8

class AdKitCircumstanceEngineConfigsBinding : x8 {
    override fun addCircumstanceEngineConfigs(configsBuilder: jf.a_2<J8, String>) {
        configsBuilder.a(AdKitCofConfiguration.GRAPHENE_LITE_ENABLE, "graphene_lite_enable")
        configsBuilder.a(AdKitCofConfiguration.GRAPHENE_LITE_SAMPLE_RATE, "graphene_lite_sample_rate")
        configsBuilder.a(AdKitCofConfiguration.HEADER_BIDDING_ENABLE, "header_bidding_enable")
        configsBuilder.a(AdKitCofConfiguration.END_CARD_AFFORDANCE, "end_card_affordance")
        configsBuilder.a(AdKitCofConfiguration.AD_DISMISS_DELAY_ENABLE, "ad_dismiss_delay_enable")
        configsBuilder.a(AdKitCofConfiguration.AD_DISMISS_DELAY_SECONDS, "ad_dismiss_delay_seconds")
        configsBuilder.a(AdKitCofConfiguration.AD_END_CARD_DISMISS_DELAY_SECONDS, "ad_end_card_dismiss_delay_seconds")
        // Key names differ from the constants here, for example AD_DISABLED is bound to
        // ad_kit_disabled.
        configsBuilder.a(AdKitCofConfiguration.AD_DISABLED, "ad_kit_disabled")
        configsBuilder.a(AdKitCofConfiguration.ENABLE_CRASH_REPORTER, "adkit_crash_report_enable")
        // ENABLE_LOG_APP_ID is bound to a key that contains crash_log.
        configsBuilder.a(AdKitCofConfiguration.ENABLE_LOG_APP_ID, "enable_crash_log_app_id")
        configsBuilder.a(AdKitCofConfiguration.DEVICE_CLUSTER, "ad_kit_device_cluster")
        configsBuilder.a(AdKitCofConfiguration.ENABLE_REMOTE_WEBVIEW_ADS, "adkit_android_remote_webview")
        configsBuilder.a(AdKitCofConfiguration.ENABLE_DPA_ADS, "adkit_android_enable_dpa_ads")
        configsBuilder.a(AdKitCofConfiguration.ENABLE_DPA_REMOTE_WEBVIEW_ADS, "adkit_android_dpa_remote_webview")
        configsBuilder.a(AdKitCofConfiguration.ENABLE_DPA_APP_INSTALL_ADS, "adkit_android_dpa_app_install")
        configsBuilder.a(AdKitCofConfiguration.ENDPOINT_LOGGING_WHITELIST, "ad_kit_log_endpoint_whitelist")
        configsBuilder.a(AdKitCofConfiguration.LOG_ENDPOINT, "ad_kit_endpoint_logging")
        configsBuilder.a(AdKitCofConfiguration.LOG_COUNTRY, "ad_kit_enable_country_logging")
        // The register, init, serve and track endpoints each have an override key and a default
        // key. The constants for serve use GET in their names.
        configsBuilder.a(AdKitCofConfiguration.FORCE_COF_REGISTER_URL, "ad_kit_override_register_url")
        configsBuilder.a(AdKitCofConfiguration.DEFAULT_REGISTER_URL, "ad_kit_default_register_url")
        configsBuilder.a(AdKitCofConfiguration.FORCE_COF_INIT_URL, "ad_kit_override_init_url")
        configsBuilder.a(AdKitCofConfiguration.DEFAULT_INIT_URL, "ad_kit_default_init_url")
        configsBuilder.a(AdKitCofConfiguration.FORCE_COF_GET_URL, "ad_kit_override_serve_url")
        configsBuilder.a(AdKitCofConfiguration.DEFAULT_GET_URL, "ad_kit_default_serve_url")
        configsBuilder.a(AdKitCofConfiguration.FORCE_COF_TRACK_URL, "ad_kit_override_track_url")
        configsBuilder.a(AdKitCofConfiguration.DEFAULT_TRACK_URL, "ad_kit_default_track_url")
        // AdKitCofDataSyncer reads this value as the minutes between syncs.
        configsBuilder.a(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES, "ad_kit_cof_sync_interval_minutes")
    }
}
