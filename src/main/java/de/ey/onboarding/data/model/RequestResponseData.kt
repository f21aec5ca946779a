/*
 * Serializable wrapper that carries a list of Notification records as one payload.
 */
package de.ey.onboarding.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestResponseData(
    val notifications: List<Notification>
)
