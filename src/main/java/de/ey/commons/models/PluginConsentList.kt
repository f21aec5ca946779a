/*
 * Gson wrapper listing consent details, empty by default; elements use the consent module's
 * PluginConsentDetails.
 */
package de.ey.commons.models

import com.google.gson.annotations.SerializedName

data class PluginConsentList(
    @SerializedName("pluginConsentDetails")
    val pluginConsentDetails: List<de.ey.opencontract.module.consent.models.PluginConsentDetails> = listOf()
)
