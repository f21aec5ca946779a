/*
 * Serializable scoring scale with high, low and medium bands; any band missing from the input
 * falls back to a default item.
 */
package de.ey.challenge.assesment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class SportsAssessmentScoringScale(
    val high: SportsAssessmentScoringScaleItem = SportsAssessmentScoringScaleItem(),
    val low: SportsAssessmentScoringScaleItem = SportsAssessmentScoringScaleItem(),
    val medium: SportsAssessmentScoringScaleItem = SportsAssessmentScoringScaleItem()
)
