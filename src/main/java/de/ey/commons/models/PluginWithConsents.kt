/*
 * Serializable plugin ID with its consent and content versions, defaulting to empty.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class PluginWithConsents(
    val pluginId: String = "",
    val consentVersion: String = "",
    val contentVersion: String = ""
)
