/*
 * Wraps the keyed filter groups, which are serialized under the name preference rather than the
 * property name.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FoodiePreferenceModel(
    @SerialName("preference")
    val foodiePreferenceItemModel: List<FoodiePreferenceItemModel>,
)
