/*
 * Shows a push notification success in a transparent snackbar with the event's success text and
 * okay button, and passes shouldBeDismissed as true.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.material3.SnackbarHostState
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationEvents

internal suspend fun showPushNotificationSuccess(
    event: PushNotificationEvents,
    snackbarHostState: SnackbarHostState,
) {
    // The cast throws ClassCastException for any other kind of PushNotificationEvents, so callers
    // must send only PushNotificationSuccess here.
    val pushNotificationEvent = (event as PushNotificationEvents.PushNotificationSuccess)
    snackbarHostState.showSnackBar(
        message = pushNotificationEvent.successText,
        positiveButtonText = pushNotificationEvent.okayButtonTitle,
        shouldBeTransparent = true,
        shouldBeDismissed = true
    )
}
