/*
 * Bundles an activity count and two calorie figures with a motivation list.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class MotivationResult(
    val activityCount: Int,
    val caloriesBurned: Int,
    val targetCalorie: Int,
    val motivationList: List<MotivationModel>
)
