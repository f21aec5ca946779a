/*
 * Immutable state for the intro page; every field defaults to empty, so a no-argument instance has
 * no cards and blank labels.
 */
package de.ey.onboarding.intropage.viewmodel

import de.ey.onboarding.OnboardingCardUIStyle

data class OnboardingIntroPageUIState(
    val onboardingCards: List<OnboardingCardUIStyle> = arrayListOf(),
    val titleButton: String = "",
    val nextButtonLabelA11y: String = "",
    val backButtonLabelA11y: String = "",
)
