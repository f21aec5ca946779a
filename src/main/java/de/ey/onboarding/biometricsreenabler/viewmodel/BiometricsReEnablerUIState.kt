/*
 * Immutable screen state holding text fields and flags; by default the dialog is shown, biometrics
 * count as enabled, and failure and retry flags are off, so update it with copy.
 */
package de.ey.onboarding.biometricsreenabler.viewmodel

data class BiometricsReEnablerUIState(
    val biometricReenablerTitle: String = "",
    val biometricReenablerText: String = "",
    val biometricReenablerButton1: String = "",
    val biometricReenablerButton2: String = "",
    val biometricReenablerButton3: String = "",
    val isDialogShown: Boolean = true,
    val refreshApiFailed: Boolean = false,
    val showRetryScreen: Boolean = false,
    val isBiometricEnabledForDevice:Boolean = true
)
