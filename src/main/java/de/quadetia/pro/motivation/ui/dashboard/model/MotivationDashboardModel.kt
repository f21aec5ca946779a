/*
 * Holds weekly tracking entries and a target calorie; either may be null.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

data class MotivationDashboardModel(
    val motivationWeekTracking: List<MotivationWeekTrackingModel>? = null,
    val targetCalorie:Int? = null
)
