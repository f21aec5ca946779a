/*
 * Serializable response holding one integer count, read from the snake_case JSON key
 * available_users_count.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityData(
    @SerialName("available_users_count")
    val availableUsersCount: Int
)
