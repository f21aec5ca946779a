package de.ey.onboarding

/**
 * Which intro animation a card of the onboarding intro shows.
 */
enum class OnboardingCardUI {
    OnboardingIntroAnimation1,
    OnboardingIntroAnimation2,
    OnboardingIntroAnimation3,
}
