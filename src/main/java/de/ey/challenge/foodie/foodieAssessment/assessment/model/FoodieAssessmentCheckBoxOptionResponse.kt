/*
 * One checkbox option as received; Gson reads it through the key annotations and
 * kotlinx.serialization through property names, which match those keys.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * isSelected is a mutable var defaulting to false.
 */
@Serializable
data class FoodieAssessmentCheckBoxOptionResponse(
    @SerializedName("checkBoxOption")
    val checkBoxOption: String,
    @SerializedName("checkboxOptionId")
    val checkboxOptionId: String,
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
)
