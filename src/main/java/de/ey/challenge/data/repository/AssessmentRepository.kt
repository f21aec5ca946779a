/*
 * Contract for supplying UI configuration to the assessment, overview and result screens, and for
 * storing and reading back a goal detail state that may be absent.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.assesment.assessment.model.AssessmentUiConfig
import de.ey.challenge.assesment.overview.model.AssessmentOverViewUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState

interface AssessmentRepository {
    fun getAssessmentUiConfig(): AssessmentUiConfig
    fun getOverviewUiConfig(): AssessmentOverViewUiConfig
    fun getGoalDetailState(): GoalDetailUIState?
    fun setGoalDetailState(goalDetailUIState: GoalDetailUIState)
    fun getResultUiConfig(): AssessmentResultUiConfig
}
