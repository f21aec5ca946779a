/*
 * Singleton OnboardingLoginStatus case that carries no data.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

internal object GoToBiometricsSettings : OnboardingLoginStatus()
