/*
 * One tracked week: string start and end dates, week code, total versus target calories.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationWeekTrackingModel(
    val weekStartDate: String,
    val weekEndDate: String,
    val totalCalorie: Float,
    val targetCalorie: Float,
    val active: Int,
    val weekCode: String,
)
