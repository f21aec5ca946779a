/*
 * Holds a nullable title and description that kotlinx.serialization encodes or decodes as one
 * object.
 */
package de.ey.challenge.data.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class FoodieGoalsDetailsFoodPunkInformationConfig(
    val title: String?,
    val description: String?
)
