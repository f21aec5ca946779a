package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationActivityHistoryWeeklyModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveWeeklyGoalRequest
import java.io.Serializable

interface KomootMotivationDashboardRepository {
    suspend fun fetchDashboardModel(): KomootMotivationDashboardModel

    /**
     * Both bounds are plain strings, so their date format is not enforced by the type.
     */
    suspend fun fetchMotivationHistory(
        startDate: String,
        endDate: String,
    ): KomootMotivationActivityHistoryWeeklyModel

    fun getDashboardUiConfig(): KomootMotivationDashboardUIConfig

    fun getWeeklyGoalUiConfig(): KomootMotivationWeeklyGoalUIConfig

    /**
     * Both goal calls suspend; saveWeeklyGoal reports success only through its Boolean result.
     */
    suspend fun hasWeeklyGoal(): Boolean
    suspend fun saveWeeklyGoal(
        request: KomootMotivationSaveWeeklyGoalRequest,
    ): Boolean
    suspend fun fetchRecommendationsForWeeklyGoal(): Serializable
}
