/*
 * Gson-mapped consent record; pluginId defaults to empty, both version strings must be supplied.
 */
package de.ey.commons.models

import com.google.gson.annotations.SerializedName

data class PluginConsentDetails(
    @SerializedName("pluginId")
    val pluginId: String = "",
    @SerializedName("consentVersion")
    val consentVersion: String,
    @SerializedName("contentVersion")
    val contentVersion: String
)
