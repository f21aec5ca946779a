/*
 * Shows the view content with the default preview state.
 */
package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable

@Composable
private fun OnboardingInitializeBiometricsViewContentPreview() {
    // Only the state is passed; the remaining parameters fall back to their defaults.
    OnboardingInitializeBiometricsViewContent(PreviewData.defaultUiState)
}
