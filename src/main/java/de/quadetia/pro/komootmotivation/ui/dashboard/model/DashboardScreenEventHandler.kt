/*
 * Bundles the dashboard's click callbacks so they can be passed as one value.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class DashboardScreenEventHandler(
    val onWeekGoalCardButtonClick: () -> Unit,
    val onSetWeeklyGoalButtonClick: () -> Unit,
    val onPerseveranceCardButtonClick: () -> Unit,
    val onActivityHistoryEmptyViewCardClick: () -> Unit,
    val onActivityHistoryCardClick: (motivationId: String, isViewSession: Boolean) -> Unit,
    val onDiscoverMoreActivityButtonClick: () -> Unit
)
