/*
 * Builds the push-notification reminder UI state from the consent-dialog section of the goal
 * detail text config. Each text is resolved with resolveLocalizedString using two null arguments.
 * It falls back to "" when any step of its chain is null, except for the cancel text. The bubble
 * drawable is fixed.
 */
package de.ey.challenge.data.mapper

import de.ey.challenge.R
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * A pure mapping that reads only this config and produces a new state on each call.
 */
fun GoalListingTextConfig.toPushNotificationReminderUiState(): PushNotificationReminderUiState {
    // The consent dialog may be null, and then every text is "" while cancelButtonText is null.
    // activateButtonText and activateButtonTitle both read the dialog's activateButtonTitle, so
    // they always hold the same string.
    val pleaseAllowPushNotificationDialog = this.goalDetail.pushNotificationConsentDialog
    // Texts come from the dialog, except the okay, success and failure texts, which come from
    // the toast.
    return PushNotificationReminderUiState(
        dialogDescription = pleaseAllowPushNotificationDialog?.dialog?.dialogDescription?.resolveLocalizedString(null, null) ?: "",
        dialogTitle = pleaseAllowPushNotificationDialog?.dialog?.dialogTitle?.resolveLocalizedString(null, null) ?: "",
        doNotShowAgainText = pleaseAllowPushNotificationDialog?.dialog?.dontAskAgainButtonTitle?.resolveLocalizedString(null, null) ?: "",
        okayButtonTitle = pleaseAllowPushNotificationDialog?.toast?.okButtonTitle?.resolveLocalizedString(null, null) ?: "",
        activateButtonText = pleaseAllowPushNotificationDialog?.dialog?.activateButtonTitle?.resolveLocalizedString(null, null) ?: "",
        activateButtonTitle = pleaseAllowPushNotificationDialog?.dialog?.activateButtonTitle?.resolveLocalizedString(null, null) ?: "",
        snackBarSuccessText = pleaseAllowPushNotificationDialog?.toast?.successMessage?.resolveLocalizedString(null, null) ?: "",
        snackBarFailureText = pleaseAllowPushNotificationDialog?.toast?.failureMessage?.resolveLocalizedString(null, null) ?: "",
        // No "" fallback: without a skip title the text stays null and the cancel button hidden.
        cancelButtonText = pleaseAllowPushNotificationDialog?.dialog?.skipButtonTitle?.resolveLocalizedString(null, null),
        bubbleDrawableRes = R.drawable.ic_bubble_push_notification
    )
}
