/*
 * Dashboard data: a list of week tracking entries.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationDashboardModel(
    val motivationWeekTracking: List<KomootMotivationWeekTrackingModel>
)
