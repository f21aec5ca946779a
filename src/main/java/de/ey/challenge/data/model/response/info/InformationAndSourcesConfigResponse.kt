/*
 * Serializable holder for a title, description and link text, each nullable.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class InformationAndSourcesConfigResponse(
    val title: String?,
    val description: String?,
    val linkText: String?
)
