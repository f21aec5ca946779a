/*
 * Sealed event type whose NavigateToOnBoarding case carries the target onboarding screen and
 * compares by value.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

import de.ey.commons.utils.navigation.OnboardingNavigationScreen

sealed interface OnboardingBiometricEvent {

    data class NavigateToOnBoarding(
        val screen: OnboardingNavigationScreen,
    ) : OnboardingBiometricEvent

}
