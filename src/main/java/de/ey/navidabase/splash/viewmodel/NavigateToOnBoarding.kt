/*
 * The only shown event with a payload: it wraps an OnboardingNavigationScreen, and data-class
 * equality compares that screen.
 */
package de.ey.navidabase.splash.viewmodel

import de.ey.commons.utils.navigation.OnboardingNavigationScreen

data class NavigateToOnBoarding(val screen:OnboardingNavigationScreen) : SplashNavigationEvents()
