/*
 * Serializable record pairing a plugin id with a consent version string.
 */
package de.ey.opencontract.module.consent.models

import kotlinx.serialization.Serializable

@Serializable
data class PluginConsentDetails(
    val pluginId: String,
    val consentVersion: String,
)
