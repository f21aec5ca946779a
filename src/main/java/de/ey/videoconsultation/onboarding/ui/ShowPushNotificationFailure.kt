/*
 * Shows a push notification failure in a snackbar with the event's failure text and okay button;
 * it is the only variant here that passes shouldBeTransparent as false.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.material3.SnackbarHostState
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationEvents

internal suspend fun showPushNotificationFailure(
    event: PushNotificationEvents,
    snackbarHostState: SnackbarHostState,
) {
    // The cast throws ClassCastException for any other kind of PushNotificationEvents, so callers
    // must send only PushNotificationFailure here.
    val pushNotificationEvent = (event as PushNotificationEvents.PushNotificationFailure)
    snackbarHostState.showSnackBar(
        message = pushNotificationEvent.failureText,
        positiveButtonText = pushNotificationEvent.okayButtonTitle,
        shouldBeTransparent = false,
        shouldBeDismissed = true
    )
}
