/*
 * Models the weekly tracking list as empty, loading or loaded, and only Success carries the week
 * data and card state.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

sealed class WeeklyTrackingListState {
    data object Empty : WeeklyTrackingListState()
    data class Success(
        val data: List<MotivationWeekTrackingModel>,
        val cardState: PerseveranceCardState
    ) : WeeklyTrackingListState()
    data object Loading : WeeklyTrackingListState()
}
