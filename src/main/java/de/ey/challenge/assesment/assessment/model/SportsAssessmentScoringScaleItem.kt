/*
 * Holds the min and max bounds of one scale band as text, not numbers.
 */
package de.ey.challenge.assesment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class SportsAssessmentScoringScaleItem(
    val max: String = "",
    val min: String = ""
)
