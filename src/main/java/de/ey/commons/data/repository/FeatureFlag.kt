/*
 * Lists each switchable feature as an enum entry that pairs a string key with the boolean resource
 * holding its default. In every entry the key spells the entry's own name, and the resource name
 * is that key in snake case with a feature_flag_ prefix, so IsDoctorSearchFilterVersion2Enabled
 * reads R.bool.feature_flag_is_doctor_search_filter_version2_enabled. Entries stand in
 * alphabetical order of key, and their ordinals follow that order, so inserting a flag shifts the
 * ordinal of every entry after it.
 */
package de.ey.commons.data.repository

import androidx.annotation.BoolRes
import de.ey.commons.R

/**
 * Every switchable feature. The default of each flag is its boolean resource
 * (res/values/commons_feature_flags.xml); FeatureFlagRepository keeps overrides by name, and the
 * engine room lists the flags by key.
 */
enum class FeatureFlag(val key: String, @BoolRes val boolResId: Int) {
    BackendMaintenanceEnabled("BackendMaintenanceEnabled", R.bool.feature_flag_backend_maintenance_enabled),
    BiometryReinitializationToggleEnabled("BiometryReinitializationToggleEnabled", R.bool.feature_flag_biometry_reinitialization_toggle_enabled),
    ChallengeCardsForGoalEnabled("ChallengeCardsForGoalEnabled", R.bool.feature_flag_challenge_cards_for_goal_enabled),
    ChallengePushNotificationReminderPopupEnabled("ChallengePushNotificationReminderPopupEnabled", R.bool.feature_flag_challenge_push_notification_reminder_popup_enabled),
    CmsErrorHandlingEnabled("CmsErrorHandlingEnabled", R.bool.feature_flag_cms_error_handling_enabled),
    EngineRoomEnabled("EngineRoomEnabled", R.bool.feature_flag_engine_room_enabled),
    /**
     * This is a separate flag from VorsorgeKompassNotificationPopupEnabled further down, with its
     * own key and resource default.
     */
    ForceVorsorgeKompassNotificationPopupEnabled("ForceVorsorgeKompassNotificationPopupEnabled", R.bool.feature_flag_force_vorsorge_kompass_notification_popup_enabled),
    GeneralFaqEnabled("GeneralFaqEnabled", R.bool.feature_flag_general_faq_enabled),
    InAppReviewEnabled("InAppReviewEnabled", R.bool.feature_flag_in_app_review_enabled),
    IsChallengeCardCompletedDateEnabled("IsChallengeCardCompletedDateEnabled", R.bool.feature_flag_is_challenge_card_completed_date_enabled),
    /**
     * These are three numbered variants of one flag name, each with its own key and resource, so
     * each one is switched on its own.
     */
    IsChallengesFoodieIaf1Enabled("IsChallengesFoodieIaf1Enabled", R.bool.feature_flag_is_challenges_foodie_iaf1_enabled),
    IsChallengesFoodieIaf2Enabled("IsChallengesFoodieIaf2Enabled", R.bool.feature_flag_is_challenges_foodie_iaf2_enabled),
    IsChallengesFoodieIaf3Enabled("IsChallengesFoodieIaf3Enabled", R.bool.feature_flag_is_challenges_foodie_iaf3_enabled),
    IsCodeExchangeErrorHandlingEnabled("IsCodeExchangeErrorHandlingEnabled", R.bool.feature_flag_is_code_exchange_error_handling_enabled),
    IsDoctorSearchFilterVersion2Enabled("IsDoctorSearchFilterVersion2Enabled", R.bool.feature_flag_is_doctor_search_filter_version2_enabled),
    IsTokenRefreshErrorHandlingEnabled("IsTokenRefreshErrorHandlingEnabled", R.bool.feature_flag_is_token_refresh_error_handling_enabled),
    LoginMaintenanceEnabled("LoginMaintenanceEnabled", R.bool.feature_flag_login_maintenance_enabled),
    MagazineInAppReviewEnabled("MagazineInAppReviewEnabled", R.bool.feature_flag_magazine_in_app_review_enabled),
    MixedGoalBffEnabled("MixedGoalBffEnabled", R.bool.feature_flag_mixed_goal_bff_enabled),
    MotivationFeatureEnabled("MotivationFeatureEnabled", R.bool.feature_flag_motivation_feature_enabled),
    PhoneNumberRegistrationEnabled("PhoneNumberRegistrationEnabled", R.bool.feature_flag_phone_number_registration_enabled),
    PushNotificationMigrationEnabled("PushNotificationMigrationEnabled", R.bool.feature_flag_push_notification_migration_enabled),
    ReCaptureReasonEnabled("ReCaptureReasonEnabled", R.bool.feature_flag_re_capture_reason_enabled),
    SentryEnabled("SentryEnabled", R.bool.feature_flag_sentry_enabled),
    TestErrorForEnabledApis("TestErrorForEnabledApis", R.bool.feature_flag_test_error_for_enabled_apis),
    /**
     * Unlike its neighbours, neither the key nor the resource name ends in Enabled, so a lookup by
     * key must use this name without the suffix.
     */
    VideoConsultationPushNotificationPopup("VideoConsultationPushNotificationPopup", R.bool.feature_flag_video_consultation_push_notification_popup),
    VorsorgeKompassNotificationPopupEnabled("VorsorgeKompassNotificationPopupEnabled", R.bool.feature_flag_vorsorge_kompass_notification_popup_enabled),
}
