/*
 * Data-free OnboardingLoginStatus case, visible only inside this module.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

internal object OnBoardingBiometricsInProgress : OnboardingLoginStatus()
