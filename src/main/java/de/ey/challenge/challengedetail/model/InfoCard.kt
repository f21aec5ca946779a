/*
 * Serializable card content whose fields all default to null, so decoding tolerates missing keys.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoCard(
    val title: String? = null,
    val activityId: String? = null,
    val description: String? = null,
    val imageURL: String? = null,
    val activityUUID: String? = null
)
