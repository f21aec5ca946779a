/*
 * Overview screen state with zeroed or empty defaults, where isShowDialog is a Compose
 * MutableState that can change without building a new copy.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.quadetia.pro.motivation.ui.activity.model.ChipItem

data class MotivationOverviewUiState(
    val selectedTab: Int = 0,
    val activityCount: Int = 0,
    val calorieConsumed: Int = 0,
    val filterChip: List<ChipItem> = listOf(),
    val isShowDialog: MutableState<Boolean> = mutableStateOf(false),
    val isLoadingOnSuccess: Boolean = false,
    val isBookmarkLoadingOnSuccess: Boolean = false,
    val targetCalorieCount: Int = 0
)
