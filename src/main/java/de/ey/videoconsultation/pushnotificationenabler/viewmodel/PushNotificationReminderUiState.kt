/*
 * Holds the immutable screen state for the push-notification reminder: the bubble image, button
 * and dialog texts, the snackbar texts for success and failure, and flags for progress, permission
 * denial, settings navigation and dialog visibility. Every field has a default, so
 * `PushNotificationReminderUiState()` gives a usable starting state, and updates are made by
 * copying it.
 */
package de.ey.videoconsultation.pushnotificationenabler.viewmodel

import androidx.annotation.DrawableRes
import de.ey.videoconsultation.R
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType

data class PushNotificationReminderUiState (
    @DrawableRes val bubbleDrawableRes: Int = R.drawable.bubble_info,
    val activateButtonTitle: String? = null,
    val activateButtonText: String? = null,
    val cancelButtonText: String? = null,
    val doNotShowAgainText: String? = null,
    val dialogTitle: String  = "",
    val dialogDescription: String  = "",
    val pushNotificationPermissionDenied: Boolean = false,
    val showProgress: Boolean = false,
    val navigatedToSettings: Boolean = false,
    val settingsButtonTitle: String = "",
    val showDialog: Boolean = false,
    val dialogType: PushNotificationConsentDialogType = PushNotificationConsentDialogType.UNKNOWN,
    val snackBarSuccessText: String = "",
    val snackBarFailureText: String = "",
    val okayButtonTitle: String = ""
)
