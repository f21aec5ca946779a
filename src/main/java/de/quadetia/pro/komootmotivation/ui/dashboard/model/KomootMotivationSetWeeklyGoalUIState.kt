/*
 * Holds the weekly-goal screen state; its defaults give a starting state with dialogs and progress
 * hidden and the goal list loading.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationSetWeeklyGoalUIState(
    val uiConfig: KomootMotivationWeeklyGoalUIConfig = KomootMotivationWeeklyGoalUIConfig(),
    val isShowDeleteDialog: Boolean = false,
    val isDeleteButtonShow: Boolean = false,
    val isShowProgress: Boolean = false,
    val weeklyGoalListState: WeeklyGoalListState = WeeklyGoalListState.Loading,
)
