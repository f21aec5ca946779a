package de.ey.challenge.data.repository

import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentCancelDialogUiConfig
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentInitialInfoUiConfig

/**
 * Provides the UI configs for the foodie assessment screens and cancels an assessment by its
 * challenge id.
 */
interface FoodieAssessmentRepository {
    fun getInitialInfoUiConfig(): FoodieAssessmentInitialInfoUiConfig

    suspend fun cancelAssessment(challengeId: String)

    fun getCancelDialogUiConfig(): FoodieAssessmentCancelDialogUiConfig

    fun getAssessmentUiConfig(): FoodieAssessmentUiConfig
}
