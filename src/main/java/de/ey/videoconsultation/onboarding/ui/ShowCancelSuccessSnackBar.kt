/*
 * Shows the UI state's cancel-success message through the showSnackBar extension on
 * SnackbarHostState, with no action button and in the transparent style.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.material3.SnackbarHostState
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState

internal suspend fun showCancelSuccessSnackBar(
    snackbarHostState: SnackbarHostState,
    state: OnBoardingUiState,
) {
    snackbarHostState.showSnackBar(
        message = state.videoConsultCancelSuccessMessage,
        positiveButtonText = null,
        shouldBeTransparent = true,
        shouldBeDismissed = false
    )
}
