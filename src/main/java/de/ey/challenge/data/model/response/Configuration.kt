/*
 * Decodes a device configuration with kotlinx.serialization, mapping the JSON keys deviceid,
 * last_session_date and model_id to camelCase properties.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON decode without failing.
 */
@Serializable
data class Configuration(
    val battery: String? = null,
    val deviceVersion: String? = null,
    @SerialName("deviceid")
    val deviceId: String? = null,
    val id: String? = null,
    val lastSyncTime: String? = null,
    @SerialName("last_session_date")
    val lastSessionDate: Int? = null,
    val model: String? = null,
    @SerialName("model_id")
    val modelId: String? = null,
    val timezone: String? = null,
    val type: String? = null,
)
