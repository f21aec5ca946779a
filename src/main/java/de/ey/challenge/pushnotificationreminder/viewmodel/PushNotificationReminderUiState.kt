/*
 * Immutable, serializable state for a dialog that reminds the user to enable push notifications,
 * holding button and dialog texts, visibility and progress flags, the dialog type and the snackbar
 * messages.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel

import androidx.annotation.DrawableRes
import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so PushNotificationReminderUiState() builds a blank state: the
 * four button texts start as null, the other texts as empty strings, and dialogType as UNKNOWN.
 */
@Serializable
data class PushNotificationReminderUiState(
    // Default speech-bubble drawable resource id
    @DrawableRes
    val bubbleDrawableRes: Int = 2131231236,
    val activateButtonTitle: String? = null,
    val activateButtonText: String? = null,
    val cancelButtonText: String? = null,
    val doNotShowAgainText: String? = null,
    val dialogTitle: String = "",
    val dialogDescription: String = "",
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
