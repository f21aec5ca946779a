/*
 * Groups a list of filters under one key; decoding requires both properties.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodiePreferenceItemModel(
    val filterList: List<FoodieFilterModel>,
    val key: String,
)
