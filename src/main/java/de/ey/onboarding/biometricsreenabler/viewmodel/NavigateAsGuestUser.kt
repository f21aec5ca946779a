package de.ey.onboarding.biometricsreenabler.viewmodel

/**
 * Single shared instance with no fields, so every reference is identical.
 */
object NavigateAsGuestUser : BiometricsReEnablerNavigation()
