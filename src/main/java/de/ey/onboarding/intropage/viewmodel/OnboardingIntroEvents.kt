/*
 * One-off events for the intro page, sealed so ShowToast is the only case.
 */
package de.ey.onboarding.intropage.viewmodel

sealed interface OnboardingIntroEvents {
    data object ShowToast : OnboardingIntroEvents
}
