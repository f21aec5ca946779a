/*
 * Another field-less OnboardingLoginStatus singleton, usable in exhaustive when checks.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

internal object OnBoardingBiometricsLoginFailed : OnboardingLoginStatus()
