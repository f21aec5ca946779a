package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.LoginPromptDialogUIConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

interface MotivationCommonRepository {
    /**
     * Each suspending fetch here returns a nullable value, so callers must handle null apart from
     * an empty list or zero.
     */
    suspend fun fetchChipItems(): List<ChipItem>?
    suspend fun fetchFoodRecommendations(): List<MotivationFoodRecommendationModel>?
    suspend fun fetchCalorieCount(criteriaId: Int): Int?
    fun getLoginPromptConfig(): LoginPromptDialogUIConfig
    fun isLoggedIn(): Boolean
    suspend fun fetchStepCalorie(criteriaId: Int): Int?
}
