/*
 * Serializable response holding a title and description, either of which may be null.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class MindshinePartnerInfoConfigResponse(
    val title: String?,
    val description: String?
)
