/*
 * Common parent type of NavigateToLogin and the other navigation objects in this package.
 */
package de.ey.onboarding.biometricsreenabler.viewmodel

sealed class BiometricsReEnablerNavigation
