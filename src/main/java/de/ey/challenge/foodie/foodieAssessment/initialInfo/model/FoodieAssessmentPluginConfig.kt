/*
 * Wraps the plugin configuration, whose single field is the food preference block.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
internal data class FoodieAssessmentPluginConfig(
    @SerializedName("foodiePreference") val foodiePreference: FoodiePreference,
)
