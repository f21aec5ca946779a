/*
 * Holds the general error screen's text fields, each mapped from the same-named JSON key.
 */
package de.ey.commons.data.model.error

import com.google.gson.annotations.SerializedName

data class QuadetiaGeneralErrorPluginConfigItem(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("supportEmail")
    val supportEmail: String? = "",
    @SerializedName("primaryButtonText")
    val primaryButtonText: String? = "",
    @SerializedName("secondaryButtonText")
    val secondaryButtonText: String? = "",
    @SerializedName("androidSnackBarText")
    val androidSnackBarText: String? = "",
    @SerializedName("supportEmailAccessibilityText")
    val supportEmailAccessibilityText: String? = "",
)
