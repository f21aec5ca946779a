/*
 * Serializable request body holding one authentication token, which may be null.
 */
package de.ey.challenge.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class GarlerexUserInformationRequest(
    val authenticationToken: String?
)
