package de.ey.onboarding.biometricsreenabler.viewmodel

/**
 * Data-free BiometricsReEnablerNavigation case; one instance, so identity comparison suffices.
 */
object NavigateToGeneralErrorScreen : BiometricsReEnablerNavigation()
