/*
 * Serializable goals information config of title, description and image name, each nullable.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class GoalsInformationConfigResponse(
    val title: String?,
    val description: String?,
    val imageName: String?
)
