/*
 * Models the weekly tracking load: Success pairs the list of tracked weeks with the perseverance
 * card state for that data.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

sealed class WeeklyTrackingListState {
    data class Success(
        val data: List<KomootMotivationWeekTrackingModel>,
        val cardState: PerseveranceCardState,
    ) : WeeklyTrackingListState()

    data object Loading : WeeklyTrackingListState()
    data object Empty : WeeklyTrackingListState()
}
