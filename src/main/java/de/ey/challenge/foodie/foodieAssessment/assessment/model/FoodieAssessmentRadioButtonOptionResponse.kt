/*
 * Models one radio option of an assessment question as it arrives, pairing its label with nested
 * checkbox options and a mutable selection flag.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * For kotlinx.serialization, isSelected is the only property that may be missing from input, and
 * it then falls back to false.
 */
@Serializable
data class FoodieAssessmentRadioButtonOptionResponse(
    @SerializedName("checkBoxOptions") val checkBoxOptions: List<FoodieAssessmentCheckBoxOptionResponse>,
    @SerializedName("radioOption") val radioOption: String,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
