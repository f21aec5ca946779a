package de.ey.challenge.data.mapper

import de.ey.challenge.R
import de.ey.challenge.goallisting.model.GoalListingTextConfig
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Every text is resolved from the push notification consent dialog config. A missing dialog, toast
 * or entry yields "".
 */
fun GoalListingTextConfig.toPushNotificationReminderUiState(): PushNotificationReminderUiState {
    val pleaseAllowPushNotificationDialog = this.getGoalDetail().getPushNotificationConsentDialog()
    // Texts come from getDialog(), except the okay, success and failure texts, which come from
    // getToast(). cancelButtonText has no "" fallback and stays null when absent.
    return PushNotificationReminderUiState(
        dialogDescription = pleaseAllowPushNotificationDialog?.getDialog()?.getDialogDescription()?.let { resolveLocalizedString(it, null, null) } ?: "",
        dialogTitle = pleaseAllowPushNotificationDialog?.getDialog()?.getDialogTitle()?.let { resolveLocalizedString(it, null, null) } ?: "",
        doNotShowAgainText = pleaseAllowPushNotificationDialog?.getDialog()?.getDontAskAgainButtonTitle()?.let { resolveLocalizedString(it, null, null) } ?: "",
        okayButtonTitle = pleaseAllowPushNotificationDialog?.getToast()?.getButtonTitle()?.let { resolveLocalizedString(it, null, null) } ?: "",
        activateButtonText = pleaseAllowPushNotificationDialog?.getDialog()?.getSkipButtonTitle()?.let { resolveLocalizedString(it, null, null) } ?: "",
        activateButtonTitle = pleaseAllowPushNotificationDialog?.getDialog()?.getActivateButtonTitle()?.let { resolveLocalizedString(it, null, null) } ?: "",
        snackBarSuccessText = pleaseAllowPushNotificationDialog?.getToast()?.getSuccessText()?.let { resolveLocalizedString(it, null, null) } ?: "",
        snackBarFailureText = pleaseAllowPushNotificationDialog?.getToast()?.getFailureText()?.let { resolveLocalizedString(it, null, null) } ?: "",
        cancelButtonText = pleaseAllowPushNotificationDialog?.getDialog()?.getCancelButtonTitle()?.let { resolveLocalizedString(it, null, null) },
        bubbleDrawableRes = R.drawable.ic_bubble_push_notification
    )
}
