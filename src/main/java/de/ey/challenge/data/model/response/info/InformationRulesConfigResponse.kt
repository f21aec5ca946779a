/*
 * Serializable holder for a title, description and image name, each nullable.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class InformationRulesConfigResponse(
    val title: String?,
    val description: String?,
    val imageName: String?
)
