/*
 * Singleton OnboardingLoginStatus subtype with no fields, compared by identity.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

internal object OnBoardingBiometricsInitialized : OnboardingLoginStatus()
