package de.ey.scalablenavigation.data.mapper

import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Each default is looked up when an instance is built without that argument, so the text follows
 * the localization in effect at that moment. Passing a value skips the lookup.
 */
data class PushActivationStatusToastConfig(
    val pushSuccessMessage: String =
        resolveLocalizedString("scalablenavigationhome_push_notification_success", null, null),
    val pushFailureNotEnabledMessage: String =
        resolveLocalizedString("scalablenavigationhome_push_notification_failure_not_enabled", null, null),
    val pushFailureGenericMessage: String =
        resolveLocalizedString("scalablenavigationhome_push_notification_failure_generic_error", null, null),
    val toastOkayButton: String =
        resolveLocalizedString("scalablenavigationhome_push_notification_toast_button_okay", null, null),
    val toastEnabledPushButton: String =
        resolveLocalizedString("scalablenavigationhome_push_notification_toast_button_enabled", null, null),
    val appClosesAlertMessage: String =
        resolveLocalizedString("scalablenavigationhome_press_again_to_close_app", null, null),
)
