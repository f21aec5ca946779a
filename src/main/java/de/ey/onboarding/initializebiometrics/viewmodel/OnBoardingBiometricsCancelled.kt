/*
 * Stateless OnboardingLoginStatus case; as an object, equality is identity.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

internal object OnBoardingBiometricsCancelled : OnboardingLoginStatus()
