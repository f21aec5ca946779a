/*
 * Gathers the dashboard screen's display values into one state object whose defaults describe the
 * screen before data arrives.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

/**
 * By default both sections start in Loading, and the recommendation list holds one default entry
 * rather than being empty.
 */
data class MotivationDashboardUIState(
    val uiConfig: MotivationDashboardUiConfig = MotivationDashboardUiConfig(),
    val currentWeekLabel: String = "",
    val showProgress: Boolean = false,
    val motivationFoodRecommendationsModel:MutableList<MotivationFoodRecommendationModel?> = mutableListOf(MotivationFoodRecommendationModel()),
    val weekGoalCardConfig: MotivationWeekGoalCardConfigModel? = null,
    val weeklyTrackingListState: WeeklyTrackingListState = WeeklyTrackingListState.Loading,
    val activityHistoryState: ActivityHistoryState = ActivityHistoryState.Loading,
)
