/*
 * Bundles what the dashboard screen renders into one immutable value: the text config, week range,
 * progress flag, an optional goal card and two states that start as Loading.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationDashboardUIState(
    val uiConfig: KomootMotivationDashboardUIConfig = KomootMotivationDashboardUIConfig(),
    val currentWeekRange: String = "",
    val isShowProgressView: Boolean = false,
    val weekGoalCardConfig: KomootMotivationWeekGoalCardConfigModel? = null,
    val weeklyTrackingListState: WeeklyTrackingListState = WeeklyTrackingListState.Loading,
    val activityHistoryState: ActivityHistoryState = ActivityHistoryState.Loading,
)
