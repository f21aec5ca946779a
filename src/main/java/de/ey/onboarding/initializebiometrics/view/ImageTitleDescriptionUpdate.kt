package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState

/**
 * Calls [OnboardingInitializeBiometricsImageTitleDescription] again with the same arguments.
 */
@Composable
private fun ImageTitleDescriptionUpdate(
    state: OnboardingInitializeBiometricsUIState,
    triggerAnim: Int,
) = OnboardingInitializeBiometricsImageTitleDescription(
    state = state,
    triggerAnim = triggerAnim,
)
