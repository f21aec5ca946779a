package de.ey.videoconsultation.onboarding.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.Color
import de.ey.commons.utils.QuadetiaSnackBarVisuals

/**
 * Shows one of the video consultation's snackbars (drawn by OnBoardingSnackbar): the message, an
 * optional button label, a transparent container when asked, and a dismiss action when it may be
 * dismissed. A snackbar with a button stays until it is tapped.
 */
internal suspend fun SnackbarHostState.showSnackBar(
    message: String,
    positiveButtonText: String?,
    shouldBeTransparent: Boolean,
    shouldBeDismissed: Boolean,
) = showSnackbar(
    QuadetiaSnackBarVisuals(
        message = message,
        actionLabel = positiveButtonText,
        duration = if (positiveButtonText != null) SnackbarDuration.Indefinite else SnackbarDuration.Short,
        containerColor = if (shouldBeTransparent) Color.Transparent else Color.Unspecified,
        withDismissAction = shouldBeDismissed,
    )
)
