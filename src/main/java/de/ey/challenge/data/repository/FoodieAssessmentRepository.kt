package de.ey.challenge.data.repository

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentCancelDialogUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentInitialInfoUiConfig

/**
 * Provides the UI configs for the foodie assessment screens and stores the result of a
 * cancelled assessment.
 */
interface FoodieAssessmentRepository {
    fun getInitialInfoUiConfig(): FoodieAssessmentInitialInfoUiConfig

    suspend fun cancelAssessment(assessmentResult: String)

    fun getCancelDialogUiConfig(): FoodieAssessmentCancelDialogUiConfig

    fun getAssessmentUiConfig(): FoodieAssessmentUiConfig
}
