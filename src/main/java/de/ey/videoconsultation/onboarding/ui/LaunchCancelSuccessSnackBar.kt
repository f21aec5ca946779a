/*
 * Starts showCancelSuccessSnackBar in a new coroutine on the given scope, so callers that cannot
 * suspend can still show the cancel-success snackbar.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.material3.SnackbarHostState
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchCancelSuccessSnackBar(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    state: OnBoardingUiState,
) {
    // Returns at once; the snackbar shows later and stops if the scope is cancelled.
    coroutineScope.launch {
        showCancelSuccessSnackBar(
            snackbarHostState,
            state,
        )
    }
}
