/*
 * One assessment question as received: its text, a user preference key and its nested radio button
 * options; isSelected has no key annotation, so both libraries read it by its property name.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FoodieAssessmentQuestionnaireResponse(
    @SerializedName("questionText")
    val questionText: String,
    @SerializedName("userPreferenceKey")
    val userPreferenceKey: String,
    @SerializedName("radioButtonOptions")
    val radioButtonOptions: List<FoodieAssessmentRadioButtonOptionResponse>,
    val isSelected: Boolean = false,
)
