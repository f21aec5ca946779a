package de.ey.challenge.assesment.assessment.viewmodel

import de.ey.challenge.assesment.assessment.model.SportsAssessmentItem
import de.ey.challenge.assesment.assessment.model.SportsAssessmentOption

// The property order affects how the data class methods execute
internal data class AssessmentUIState(
    val currentAssessment: SportsAssessmentItem? = null,
    val currentAssessmentPosition: Int = 0,
    val isIllustrationState: Boolean = true,
    val isCurrentAssessmentIllustrationState: Boolean = true,
    val selectedOption: SportsAssessmentOption? = null,
    val listAssessments: List<SportsAssessmentItem> = emptyList(),
    val score: MutableMap<Int, Int> = mutableMapOf(),
    val isDialogShown: Boolean = false
)
