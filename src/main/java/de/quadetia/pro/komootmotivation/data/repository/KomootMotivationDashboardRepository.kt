/*
 * Declares the dashboard contract: suspending fetches for twelve-week data, for history over a
 * start and end given as Strings, and for weekly-goal recommendations, plus suspending calls to
 * delete or save the weekly goal. All three fetches return nullable results.
 */
package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationActivityHistoryWeeklyModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardModel
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationDashboardUIConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveWeeklyGoalRequest
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

interface KomootMotivationDashboardRepository {
    /**
     * Takes no range, unlike fetchMotivationHistory, whose start and end Strings the caller must
     * supply in whatever form the implementation parses.
     */
    suspend fun fetchMotivationTwelveWeekData(): KomootMotivationDashboardModel?

    suspend fun fetchMotivationHistory(
        start: String,
        end: String,
    ): KomootMotivationActivityHistoryWeeklyModel?

    val dashboardUiConfig: KomootMotivationDashboardUIConfig

    /**
     * Both UI configs are properties, read without suspending, in contrast to the suspend
     * functions around them.
     */
    val weeklyGoalUiConfig: KomootMotivationWeeklyGoalUIConfig

    /**
     * Deleting and saving report their outcome only as a Boolean, not as a nullable model like the
     * fetches.
     */
    suspend fun deleteWeeklyGoal(): Boolean
    suspend fun saveWeeklyGoal(
        request: KomootMotivationSaveWeeklyGoalRequest,
    ): Boolean
    /**
     * Returns the same element type as KomootMotivationCommonRepository.fetchRecommendations, so
     * either list can feed code that takes those models.
     */
    suspend fun fetchRecommendationsForWeeklyGoal(): List<KomootMotivationFoodRecommendationModel>?
}
