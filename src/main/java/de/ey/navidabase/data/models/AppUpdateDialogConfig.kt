/*
 * Carries update-dialog text keys and a store link read by Gson; the SerializedName values, not
 * the property names, fix the JSON field names, so properties can be renamed without changing the
 * format.
 */
package de.ey.navidabase.data.models

import com.google.gson.annotations.SerializedName

data class AppUpdateDialogConfig(
    @SerializedName("title") val titleKey: String = "",
    @SerializedName("mandatoryMessage") val mandatoryMessageKey: String = "",
    @SerializedName("appStoreButtonLabel") val updateButtonLabelKey: String = "",
    @SerializedName("continueWithoutUpdateButtonLabel") val skipButtonLabelKey: String = "",
    @SerializedName("nonMandatoryMessage") val nonMandatoryMessageKey: String = "",
    @SerializedName("closeButtonLabel") val closeButtonLabelKey: String = "",
    @SerializedName("androidStoreLink") val androidPlayStoreLink: String = "",
)
