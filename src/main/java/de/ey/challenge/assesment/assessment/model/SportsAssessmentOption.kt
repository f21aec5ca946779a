/*
 * One answer choice of an item; its score is held as text, not a number.
 */
package de.ey.challenge.assesment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class SportsAssessmentOption(
    val optionId: String,
    val optionTitle: String,
    val optionScore: String,
)
