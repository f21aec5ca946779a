/*
 * One week of activity entries with its date range.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationActivityHistoryWeeklyModel(
    val motivationActivityHistory: List<KomootMotivationActivityHistoryModel>,
    val weekStartDate: String,
    val weekEndDate: String,
    val totalCalorie: Int,
)
