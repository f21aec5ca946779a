/*
 * Shows the view content with the preview state for a failed activation.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable

@Composable
private fun OnboardingInitializeBiometricsViewContentDialogPreview() {
    // Only the state argument is given; all other parameters use their defaults.
    OnboardingInitializeBiometricsViewContent(PreviewData.activateFailUiState)
}
