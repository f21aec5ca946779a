/*
 * Holds the texts for a consent screen: dialog titles, toast messages, button labels and history
 * text. Gson fills it from JSON, matching each field by the key in its SerializedName annotation
 * rather than by the property name.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its field at that default. The string fields then hold an empty
 * string, while profileDeletionDescription stays null. consentHistoryAndroidText is read from the
 * key consentHistoryAndroidTextUpdatedDeepLink, so renaming the property does not change which
 * JSON key feeds it.
 */
data class ConsentView(
    @SerializedName("deleteWarningDialogTitle")
    val deleteWarningDialogTitle: String = "",
    @SerializedName("consentErrorToastMessage")
    val consentErrorToastMessage: String = "",
    @SerializedName("consentSuccessToastMessage")
    val consentSuccessToastMessage: String = "",
    @SerializedName("consentToastButtonTitle")
    val consentToastButtonTitle: String = "",
    @SerializedName("consentUpdateButtonTitle")
    val consentUpdateButtonTitle: String = "",
    @SerializedName("consentContinueButtonTitle")
    val consentContinueButtonTitle: String = "",
    @SerializedName("acceptAllConsentButtonTitle")
    val acceptAllConsentButtonTitle: String = "",
    @SerializedName("acceptSelectedConsentButtonTitle")
    val acceptSelectedConsentButtonTitle: String = "",
    @SerializedName("applyChangesButtonTitle")
    val applyChangesButtonTitle: String = "",
    @SerializedName("deleteWarningDialogFirstButtonTitle")
    val deleteWarningDialogFirstButtonTitle: String = "",
    @SerializedName("deleteWarningDialogSecondButtonTitle")
    val deleteWarningDialogSecondButtonTitle: String = "",
    @SerializedName("consentTitle")
    val consentTitle: String = "",
    @SerializedName("consentHistoryiOSText")
    val consentHistoryiOSText: String = "",
    @SerializedName("consentHistoryAndroidTextUpdatedDeepLink")
    val consentHistoryAndroidText: String = "",
    @SerializedName("profileDeletionDescription")
    val profileDeletionDescription: String? = null,
)
