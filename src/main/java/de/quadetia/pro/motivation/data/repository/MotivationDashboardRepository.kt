/*
 * Declares the dashboard data contract: activity history for a start and end date, twelve-week
 * dashboard data, recommendations for the weekly goal, saving and deleting that goal, plus two
 * synchronous UI config getters.
 */
package de.quadetia.pro.motivation.data.repository

import de.quadetia.pro.motivation.data.model.dashboard.MotivationActivityHistoryResponse
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardModel
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationDashboardUiConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig
import de.quadetia.pro.motivation.ui.details.model.MotivationSaveWeeklyGoalRequest
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

interface MotivationDashboardRepository {
    /**
     * Both dates are passed as plain strings, and this contract does not fix their format.
     */
    suspend fun fetchMotivationHistory(startDate: String, endDate: String): MotivationActivityHistoryResponse?
    suspend fun fetchRecommendationsForWeeklyGoal(): List<MotivationFoodRecommendationModel>?
    suspend fun saveWeeklyGoal(request: MotivationSaveWeeklyGoalRequest): Boolean?
    suspend fun fetchMotivationTwelveWeekData(): MotivationDashboardModel?
    suspend fun deleteWeeklyGoal(): Boolean?
    fun getDashboardUiConfig(): MotivationDashboardUiConfig
    /**
     * Unlike the data calls, both config getters are plain functions, so they can be called
     * outside a coroutine.
     */
    fun getWeeklyGoalUiConfig(): MotivationWeeklyGoalUiConfig
}
