package de.ey.onboarding.biometricsreenabler.viewmodel

/**
 * Separate object from NavigateToLogin, so handlers must match each one on its own.
 */
object NavigateToLoginWebView : BiometricsReEnablerNavigation()
