package de.ey.challenge.assesment.assessment.model

import de.ey.challenge.goaldetail.viewmodel.Pill
import kotlinx.serialization.Serializable

/**
 * Sport Assessment Data model
 */

@Serializable
data class SportsAssessmentData (
    // Basic Information
    val id: String = "", // Health goal ID
    val imageUrl: String = "", // URL of the main image
    val pill1: Pill? = null,
    val pill2: Pill? = null,
    val goalTitle: String = "",
    val goalDescription: String = "",

    val shortDescription: String = "", // short description of the health goal

    // Assessment Content
    val assessmentList: List<SportsAssessmentItem> = emptyList(), // All assessment items

    // Scoring
    val scoringScale: SportsAssessmentScoringScale = SportsAssessmentScoringScale() // Scoring scale
)
