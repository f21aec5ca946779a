/*
 * Holds the Gson-mapped strings for a screen offering biometric activation: main title, text and
 * buttons, plus a general activation-failure dialog and a no-biometric-enrolled dialog with
 * primary and secondary buttons.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

/**
 * The empty-string default for skipOptionDescription applies only when Kotlin code calls the
 * constructor; Gson builds the object without it, so a missing key leaves the field null.
 */
data class InitializeBiometricPage(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("activateBiometricsButton")
    val activateBiometricsButton: String,
    @SerializedName("skipBiometricsButton")
    val skipBiometricsButton: String,

    // biometric fail dialog
    @SerializedName("activateBiometricFailDailogTitle")
    val activateBiometricFailDailogTitle: String,
    @SerializedName("activateBiometricFailDailogText")
    val activateBiometricFailDailogText: String,
    @SerializedName("activateBiometricFailDailogButton")
    val activateBiometricFailDailogButton: String,

    // biometric not enrolled fail dialog
    @SerializedName("activateBiometricFailDialogNotEnrolledTitle")
    val activateBiometricFailDialogNotEnrolledTitle: String,
    @SerializedName("activateBiometricFailDialogNotEnrolledText")
    val activateBiometricFailDialogNotEnrolledText: String,
    @SerializedName("activateBiometricFailDialogNotEnrolledPrimaryButton")
    val activateBiometricFailDialogNotEnrolledPrimaryButton: String,
    @SerializedName("activateBiometricFailDialogNotEnrolledSecondaryButton")
    val activateBiometricFailDialogNotEnrolledSecondaryButton: String,

    // optional skip biometrics description
    @SerializedName("skipOptionDescription")
    val skipOptionDescription: String? = ""
)
