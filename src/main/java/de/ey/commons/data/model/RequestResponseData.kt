/*
 * Serializable payload that carries a list of Notification records under the notifications key.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RequestResponseData(val notifications: List<Notification>)
