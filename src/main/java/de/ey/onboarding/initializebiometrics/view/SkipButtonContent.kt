package de.ey.onboarding.initializebiometrics.view

import androidx.compose.runtime.Composable
import de.ey.onboarding.initializebiometrics.viewmodel.OnboardingInitializeBiometricsUIState

/**
 * Skip content.
 *
 * @param state the actual UI state
 * @param onSkipClick invoked if the skip button is pressed
 */
@Composable
private fun SkipButtonContent(
    state: OnboardingInitializeBiometricsUIState,
    onSkipClick: () -> Unit,
) {
    // The click is wrapped in a new lambda, so the button always gets a non-null handler; the test
    // tag lets UI tests find it.
    SecondaryButton(
        text = state.skipBiometricsButton,
        contentDescription = "OnboardingBiometricsSkipButton",
        onClick = { onSkipClick() },
    )
}
