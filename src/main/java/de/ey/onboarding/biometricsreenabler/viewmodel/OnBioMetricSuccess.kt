package de.ey.onboarding.biometricsreenabler.viewmodel

/**
 * Payload-free singleton case of BiometricsReEnablerNavigation, matched with is or equality.
 */
object OnBioMetricSuccess : BiometricsReEnablerNavigation()
