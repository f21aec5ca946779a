/*
 * Holds the texts for the biometric settings page and its warning and settings dialogs, filled by
 * Gson from JSON whose keys equal the property names.
 */
package de.ey.scalablenavigation.ui.setting.screens.biometric.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin also emits a no-argument constructor that
 * Gson can use, leaving keys absent from the JSON empty.
 */
data class BiometricConfig(

    @SerializedName("biometricPageTitle")
    val biometricPageTitle: String = "",

    @SerializedName("biometricPageText")
    val biometricPageText: String = "",

    @SerializedName("biometricPageEnableText")
    val biometricPageEnableText: String = "",

    @SerializedName("biometricWarningDialogHeading")
    val biometricWarningDialogHeading: String = "",

    @SerializedName("biometricWarningDialogText")
    val biometricWarningDialogText: String = "",

    @SerializedName("biometricWarningDialogActiveButton")
    val biometricWarningDialogActiveButton: String = "",

    @SerializedName("biometricDialogCancelButton")
    val biometricDialogCancelButton: String = "",

    @SerializedName("biometricSettingsDialogHeading")
    val biometricSettingsDialogHeading: String = "",

    @SerializedName("biometricSettingsDialogText")
    val biometricSettingsDialogText: String = "",

    @SerializedName("biometricSettingsDialogActiveButton")
    val biometricSettingsDialogActiveButton: String = ""
)
