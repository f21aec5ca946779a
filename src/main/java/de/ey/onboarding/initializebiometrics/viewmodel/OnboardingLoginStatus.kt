/*
 * Sealed root for login status cases; subclasses are restricted to this module and package.
 */
package de.ey.onboarding.initializebiometrics.viewmodel

sealed class OnboardingLoginStatus
