/*
 * Carries one week's calorie total and target, active count, string dates and code.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

data class MotivationWeekTrackingModel(
    val weekStartDate: String,
    val weekEndDate: String,
    val totalCalorie: Float,
    val targetCalorie: Float,
    val active: Int,
    val weekCode: String
)
