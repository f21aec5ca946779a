/*
 * Serializable model of a bonus info block: title, description and image name, each possibly null.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class BonusInformationConfigResponse(
    val title: String?,
    val description: String?,
    val imageName: String?,
)
