package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState

/**
 * Calls [OnboardingInitializeBiometricsButtons] again with the same arguments.
 */
@Composable
private fun ButtonsUpdate(
    state: OnboardingInitializeBiometricsUIState,
    onActivateClick: () -> Unit,
    onSkipClick: () -> Unit,
) = OnboardingInitializeBiometricsButtons(
    state = state,
    onClick = onActivateClick,
    onSecondaryClick = onSkipClick,
)
