package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState

/**
 * Activation content.
 *
 * @param state the actual UI state
 * @param onActivateClick invoked if the activate button is pressed
 */
@Composable
private fun ActivateButtonContent(
    state: OnboardingInitializeBiometricsUIState,
    onActivateClick: () -> Unit,
) {
    // The click is wrapped in a new lambda, so the button always gets a non-null handler; the test
    // tag lets UI tests find it.
    PrimaryButton(
        text = state.activateBiometricsButton,
        contentDescription = "OnboardingBiometricsActivateButton",
        onClick = { onActivateClick() },
    )
}
