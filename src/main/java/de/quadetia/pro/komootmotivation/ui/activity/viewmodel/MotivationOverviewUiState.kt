/*
 * Immutable screen state for the motivation overview, with zero and false defaults.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class MotivationOverviewUiState(
    val selectedTab: Int = 0,
    val activityCount: Int = 0,
    val calorieConsumed: Int = 0,
    val isShowDialog: MutableState<Boolean> = mutableStateOf(false),
    val showProgress: Boolean = false,
    val targetCalorieCount: Int = 0,
)
