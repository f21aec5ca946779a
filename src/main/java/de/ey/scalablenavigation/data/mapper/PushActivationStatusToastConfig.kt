/*
 * Holds the localized texts for push-activation toasts and the press-again-to-close alert,
 * resolving each from its localization key with null arguments.
 */
package de.ey.scalablenavigation.data.mapper

import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Defaults run on each construction, so an instance keeps what the resolver returned then; callers
 * can pass any text to replace one.
 */
data class PushActivationStatusToastConfig(
    val pushSuccessMessage: String =
        "scalablenavigationhome_push_notification_success".resolveLocalizedString(null, null),
    val pushFailureNotEnabledMessage: String =
        "scalablenavigationhome_push_notification_failure_not_enabled".resolveLocalizedString(null, null),
    val pushFailureGenericMessage: String =
        "scalablenavigationhome_push_notification_failure_generic_error".resolveLocalizedString(null, null),
    val toastOkayButton: String =
        "scalablenavigationhome_push_notification_toast_button_okay".resolveLocalizedString(null, null),
    val toastEnabledPushButton: String =
        "scalablenavigationhome_push_notification_toast_button_enabled".resolveLocalizedString(null, null),
    val appClosesAlertMessage: String =
        "scalablenavigationhome_press_again_to_close_app".resolveLocalizedString(null, null),
)
