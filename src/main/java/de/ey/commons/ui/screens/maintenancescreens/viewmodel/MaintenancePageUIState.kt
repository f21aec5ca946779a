/*
 * Maintenance page content that Gson maps from JSON keys named like each field. Every field has a
 * default, so an empty instance is the "backend" variant, and type decides analytics names and
 * what the primary button does.
 */
package de.ey.commons.ui.screens.maintenancescreens.viewmodel

import com.google.gson.annotations.SerializedName

data class MaintenancePageUIState(
    @SerializedName("type") val type: String = "backend",
    @SerializedName("animationName") val animationName: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("footerText") val footerText: String = "",
    @SerializedName("externalLink") val externalLink: String = "",
    @SerializedName("primaryButtonTitle") val primaryButtonTitle: String = "",
    @SerializedName("secondaryButtonTitle") val secondaryButtonTitle: String = "",
)
