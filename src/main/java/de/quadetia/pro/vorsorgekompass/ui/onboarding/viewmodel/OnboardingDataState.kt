/*
 * The onboarding screen is in one of four states: loading, onboarding, overview, or a deep link to
 * follow.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

sealed interface OnboardingDataState {
    object Loading : OnboardingDataState
    object ShowOnboarding : OnboardingDataState
    object ShowOverview : OnboardingDataState
    data class NavigateToDeepLink(val deepLink: String) : OnboardingDataState
}
