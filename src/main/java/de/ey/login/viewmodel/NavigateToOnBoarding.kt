/*
 * A data-class event that wraps one OnboardingNavigationScreen, so equal screens give equal
 * events.
 */
package de.ey.login.viewmodel

import de.ey.commons.utils.navigation.OnboardingNavigationScreen

data class NavigateToOnBoarding(val screen: OnboardingNavigationScreen) : LoginNavigationEvents()
