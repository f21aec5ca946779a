/*
 * Screen state for setting a weekly goal: texts, dialog and progress flags, and goal status.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig

/**
 * Every field has a default, so a bare instance starts loading with all flags false.
 */
data class MotivationSetWeeklyGoalUIState(
    val uiConfig: MotivationWeeklyGoalUiConfig = MotivationWeeklyGoalUiConfig(),
    val showLoginDialog: Boolean = false,
    val isShowDeleteDialog: Boolean = false,
    val isDeleteButtonShow: Boolean = false,
    val isShowProgress: Boolean = false,
    val weeklyGoalStatus: MotivationWeeklyGoalStatus = MotivationWeeklyGoalStatusLoading,
)
