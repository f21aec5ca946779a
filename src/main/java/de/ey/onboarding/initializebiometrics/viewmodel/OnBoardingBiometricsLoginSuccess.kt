/*
 * Stateless singleton subclass of OnboardingLoginStatus; one shared instance, no fields.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

object OnBoardingBiometricsLoginSuccess : OnboardingLoginStatus()
