package de.ey.onboarding.biometricsreenabler.viewmodel

/**
 * Singleton BiometricsReEnablerNavigation case carrying no data, matched directly in
 * when-branches.
 */
object NavigateToLogin : BiometricsReEnablerNavigation()
