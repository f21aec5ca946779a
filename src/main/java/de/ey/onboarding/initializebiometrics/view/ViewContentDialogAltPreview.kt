/*
 * Shows the view content filled with the alternate preview state.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable

@Composable
private fun OnboardingInitializeBiometricsViewContentDialogAltPreview() {
    // Only the state is passed, so every other parameter keeps its default.
    OnboardingInitializeBiometricsViewContent(PreviewData.alternateUiState)
}
