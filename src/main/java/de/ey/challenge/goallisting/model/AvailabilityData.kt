/*
 * A kotlinx.serialization model that reads available_users_count. Because the field has no
 * default, decoding fails when that key is missing.
 */
package de.ey.challenge.goallisting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityData(
    @SerialName("available_users_count")
    val availableUsersCount: Int
)
