/*
 * Serializable reply body carrying the registration's nullable twaURL value.
 */
package de.ey.videoconsultation.network.models

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponse(
    val twaURL: String?
)
