/*
 * A pair of an id and a title, serializable with kotlinx.serialization; both fields are required.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodieFilterModel(
    val id: String,
    val title: String,
)
