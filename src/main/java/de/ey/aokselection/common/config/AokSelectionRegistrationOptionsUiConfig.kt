/*
 * Holds the texts for the registration options UI, which Gson fills from the
 * aokSelectionRegistrationOptions object inside AokSelectionPluginConfig.
 */
package de.ey.aokselection.common.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor;
 * AokSelectionPluginConfig uses it for its default, and Gson leaves keys missing from the JSON as
 * empty strings.
 */
data class AokSelectionRegistrationOptionsUiConfig(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("hint") val hint: String = "",
    @SerializedName("primaryButtonTitle") val primaryButtonTitle: String = "",
    @SerializedName("secondaryButtonTitle") val secondaryButtonTitle: String = "",
    @SerializedName("phoneCallButtonTitle") val phoneCallButtonTitle: String = "",
)
