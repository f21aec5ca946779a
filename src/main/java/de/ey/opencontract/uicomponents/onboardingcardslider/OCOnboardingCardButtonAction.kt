package de.ey.opencontract.uicomponents.onboardingcardslider

/**
 * The button of an onboarding card that was clicked: back (left arrow), next (right arrow) or done.
 */
enum class OCOnboardingCardButtonAction {
    Back,
    Next,
    Done,
}
