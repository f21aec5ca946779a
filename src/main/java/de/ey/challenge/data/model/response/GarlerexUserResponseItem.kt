/*
 * Serializable user record carrying a token, profile fields, body measures, devices and connected
 * sources.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so missing keys decode without error.
 */
@Serializable
data class GarlerexUserResponseItem(
    val authenticationToken: String? = null,
    val birthdate: String? = null,
    val connectedSources: List<ConnectedSource>? = null,
    val devices: List<Device>? = null,
    val gender: String? = null,
    val height: Int? = null,
    val partnerUserID: String? = null,
    val weight: Double? = null
)
