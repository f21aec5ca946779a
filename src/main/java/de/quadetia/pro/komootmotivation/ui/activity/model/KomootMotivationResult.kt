/*
 * Bundles the activity count, calories burned, calorie target and motivation items into one
 * result.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

data class KomootMotivationResult(
    val activityCount: Int,
    val caloriesBurned: Int,
    val targetCalorie: Int,
    val motivationList: List<KomootMotivationModel>
)
