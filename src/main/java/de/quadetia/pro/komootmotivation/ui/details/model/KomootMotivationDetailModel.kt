/*
 * Describes one motivation entry as an immutable data class in which every field has a default, so
 * it can be built from any subset of values. Numeric defaults are 0 or 1: stepCalorie, minValue,
 * maxValue and unitValue start at 1, and the other counts start at 0.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

data class KomootMotivationDetailModel(
    val motivationId: Int = 0,
    val motivationExternalId: String = "",
    val title: String = "",
    val description: String = "",
    val isBookmarked: Boolean = false,
    val stepText: String = "",
    val stepTextPlural : String = "",
    val stepCalorie: Int = 1,
    val totalCalorie: Int = 0,
    val stepCount: String = "",
    val maxCalorie: String = "",
    val activityCount: Int = 0,
    val caloriesBurned: Int = 0,
    val unitLabel: String ="",
    val minValue: Int = 1,
    val maxValue: Int = 1,
    val unitValue: Int = 1,
    val sport: String = "",
)
